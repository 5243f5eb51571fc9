/*
 * Checks that this package's FrameLayout draws a frame round whichever child has focus: it places
 * two focusable children side by side, moves focus between them, renders the layout to a bitmap
 * and tests one pixel just outside each child.
 */
package com.brivelia.player.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.dev.common.lifecycle.CallbackApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The focus frame (interact_focus) goes round the child that takes focus. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class, qualifiers = "w640dp-h360dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameLayoutTest {

    /**
     * Opaque ARGB colour that a pixel of the drawn frame must match exactly.
     */
    static final int FRAME = 0xffffd600;

    @Test
    public void focusFrameMovesToTheFocusedChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity, Robolectric.buildAttributeSet().build());
        View left = child(layout, 40), right = child(layout, 340);
        activity.setContentView(layout);
        // Lets the layout pass run so the view has a size before draw makes its bitmap; a zero
        // width would make createBitmap throw.
        idle(100);

        left.requestFocus();
        idle(400);
        Bitmap shot = draw(layout);
        // The left child spans x 40 to 240 and y 40 to 160 (mdpi, so dp equal pixels); (38, 100)
        // lies 2 px left of its edge, so the frame is drawn outside the child's bounds.
        assertEquals(FRAME, shot.getPixel(38, 100));
        assertNotEquals(FRAME, shot.getPixel(338, 100));

        right.requestFocus();
        idle(400);
        shot = draw(layout);
        assertEquals(FRAME, shot.getPixel(338, 100));
        assertNotEquals(FRAME, shot.getPixel(38, 100));
    }

    static View child(ViewGroup parent, int left) {
        View v = new View(parent.getContext());
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        // Fully qualified because FrameLayout in this package names the class under test.
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(200, 120);
        lp.leftMargin = left;
        lp.topMargin = 40;
        parent.addView(v, lp);
        return v;
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
