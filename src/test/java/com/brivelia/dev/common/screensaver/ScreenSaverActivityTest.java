package com.brivelia.dev.common.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brivelia.dev.common.lifecycle.CallbackApplication;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.brivelia.dev.common.ViewIds;

import contentserver.ContentServer;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenSaverActivityTest {

    private static final String POSTERS = "http://cdn.vendor-a.example/img/poster-";

    @Before
    public void startServer() throws Exception {
        ContentServer.ensureStarted();
    }

    @Test
    public void showsTheServersPostersOneAfterAnotherUntilAKeyIsPressed() throws Exception {
        ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
        ImageView first = saver.findViewById(ViewIds.poster_01);
        ImageView second = saver.findViewById(ViewIds.poster_02);

        assertEquals(centre(download(POSTERS + "1.png")), centre(waitForBitmap(first)));
        assertEquals(View.VISIBLE, first.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(saver.slideInterval));
        assertEquals(centre(download(POSTERS + "2.png")), centre(waitForBitmap(second)));
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, first.getVisibility());

        assertFalse(saver.isFinishing());
        saver.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(saver.isFinishing());
    }

    /** The poster list and the images come on background threads: wait for the view's bitmap. */
    private static Bitmap waitForBitmap(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable d = view.getDrawable();
            if (d instanceof BitmapDrawable) {
                return ((BitmapDrawable) d).getBitmap();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no poster shown in " + view);
    }

    private static Bitmap download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
