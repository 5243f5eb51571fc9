/*
 * Checks under Robolectric that the package name, version name and version code come out of the
 * manifest through AppInfoUtils, and that the app-name string resolves through the resource table.
 */
package com.brivelia.games;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.brivelia.dev.common.StringIds;
import com.brivelia.games.util.AppInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The manifest and the aapt resource table reach the app's code under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildPipelineTest {

    @Test
    public void manifestAndResourcesReachTheCode() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.brivelia.games", AppInfoUtils.getPackageName(context));
        assertEquals("1.0", AppInfoUtils.getVersionName(context));
        assertEquals(1, AppInfoUtils.getVersionCode(context));
        // The shared StringIds constant and the app's generated R id must be the same number, or
        // getString would look up a different entry.
        assertEquals(StringIds.app_name, R.string.app_name);
        assertEquals("Sports Games", context.getString(StringIds.app_name));
    }
}
