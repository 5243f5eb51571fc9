/*
 * Checks the strings and icons these helpers produce: TimeFormat's hh:mm:ss text,
 * PlatformIconHelper's icon for each platform code, and its definition name for each index.
 */
package com.brivelia.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.player.DrawableResources;
import com.brivelia.player.loader.TimeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Times, platform icons and definition names as the seek panel shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlatformIconHelperTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void timesAreHoursMinutesSeconds() {
        assertEquals("00:00:00", TimeFormat.formatDuration(0));
        // 59 999 ms shows as 59 s, so part seconds are dropped, not rounded; 3 725 000 ms is 3 725
        // s, which is 1 h 2 min 5 s.
        assertEquals("00:00:59", TimeFormat.formatDuration(59_999));
        assertEquals("01:02:05", TimeFormat.formatDuration(3_725_000));
        // an unknown duration (-1) shows as nothing played
        assertEquals("00:00:00", TimeFormat.formatDuration(-1));
    }

    @Test
    public void platformCodesGiveTheirIcons() {
        // Icons are compared by the pixel at (1,1) of the decoded bitmap, because two loads of a
        // resource are separate objects; native graphics mode gives those bitmaps real pixels.
        assertEquals(colour(DrawableResources.ic_platform_tencent), colour(PlatformIconHelper.getPlatformIcon(context, "qqlive")));
        assertEquals(colour(DrawableResources.ic_platform_iqiyi), colour(PlatformIconHelper.getPlatformIcon(context, "qiyi")));
        assertEquals(colour(DrawableResources.ic_platform_imgo), colour(PlatformIconHelper.getPlatformIcon(context, "imgotv")));
        assertEquals(colour(DrawableResources.ic_platform_56), colour(PlatformIconHelper.getPlatformIcon(context, "56w")));
        // An unknown code gives null, not a default icon.
        assertNull(PlatformIconHelper.getPlatformIcon(context, "unknown"));
    }

    @Test
    public void definitionNames() {
        String[] names = {"流畅", "标清", "高清", "超清", "蓝光", "原画", "4K"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], PlatformIconHelper.getDefinitionName(i));
        }
        // Indexes 0 to 6 are named; 7, one past the table, gives null.
        assertNull(PlatformIconHelper.getDefinitionName(7));
    }

    int colour(int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId).getPixel(1, 1);
    }

    static int colour(Drawable icon) {
        // Throws ClassCastException if the helper returns an icon that is not a BitmapDrawable.
        return ((BitmapDrawable) icon).getBitmap().getPixel(1, 1);
    }
}
