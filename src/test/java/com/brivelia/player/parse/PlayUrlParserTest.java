/*
 * Checks that VideoUrlParser and PlayUrlParser turn an item link into a playable URL when SoLoader
 * has a manager, and give no list and the string "NULL" when it has none.
 */
package com.brivelia.player.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.loader.SoLoader;
import com.brivelia.player.model.VideoUrl;
import com.brivelia.player.model.VideoUrlParser;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An item's link becomes the URL that plays, through the loader's manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class PlayUrlParserTest {

    static final String LINK = "http://cdn.vendor-a.example/video/final.mp4";
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when JUnit builds the instance for each test and put back after it, because the
     * second test clears this shared static field.
     */
    final Object manager = SoLoader.managerInstance;

    @After
    public void restoreManager() {
        SoLoader.managerInstance = manager;
    }

    @Test
    public void itemLinkBecomesThePlayUrl() {
        // Init with a listener that does nothing; the links are read straight after.
        SoLoader.init(context, () -> { });
        ArrayList links = VideoUrlParser.loadPlayLinks(context, LINK);
        assertEquals(1, links.size());
        VideoUrl link = (VideoUrl) links.get(0);
        assertEquals(LINK, link.url);
        // The link passes through both parsers unchanged.
        assertEquals(LINK, PlayUrlParser.getPlayUrl(context, link.url));
    }

    @Test
    public void withoutTheLoaderThereIsNoLinkAndThePlayUrlIsNULL() {
        SoLoader.managerInstance = null;
        assertNull(VideoUrlParser.loadPlayLinks(context, LINK));
        // A literal string "NULL", not a null reference.
        assertEquals("NULL", PlayUrlParser.getPlayUrl(context, LINK));
    }
}
