/*
 * Checks that autofit views scale the sizes from their layouts through ScreenAdapter, and that
 * VstDigitalClock shows the server time. The layout tests compare each view's size with
 * ScreenAdapter's own result for the raw value, so the expected numbers follow whatever screen
 * Robolectric gives. The clock test sets the server time, then moves the main looper forward and
 * watches the display change.
 */
package com.brivelia.autofitviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.dev.common.LayoutIds;
import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.dev.common.time.ServerTime;
import com.brivelia.dev.common.widget.VstDigitalClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Autofit views scale a layout's sizes; the digital clock shows and ticks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class AutoFitLayoutTest {

    @Test
    public void layoutOfAutoFitViewsIsScaledThroughScreenAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(LayoutIds.ly_vst_notice, null);

        // The same raw value, 96, goes through autoFitSize for both width and height, so the
        // square stays square after scaling.
        ViewGroup.LayoutParams square = root.findViewById(ViewIds.rlayout_left).getLayoutParams();
        assertEquals(ScreenAdapter.autoFitSize(activity, 96), square.width);
        assertEquals(ScreenAdapter.autoFitSize(activity, 96), square.height);
        ViewGroup.LayoutParams bar = root.findViewById(ViewIds.img_rectangle1).getLayoutParams();
        // The height goes through autoFitLength rather than autoFitSize. The inequality shows the
        // default screen really changes the value, so the test would notice if scaling were
        // skipped.
        assertEquals(ScreenAdapter.autoFitLength(activity, 80), bar.height);
        assertNotEquals(80, bar.height);
        TextView text = (TextView) root.findViewById(ViewIds.txt_notice2);
        // Text size is a float, so it is compared with a 0.01 tolerance.
        assertEquals(ScreenAdapter.autoFitSize(activity, 22), text.getTextSize(), 0.01f);
    }

    @Test
    public void textViewWithAutoFitOffKeepsItsTextSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With enabled_auto_fit set to false, scaling is off. The next line proves that 30 would
        // otherwise change, so a size of 30f shows the raw px value was kept.
        TextView text = new TextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.brivelia.games.R.attr.enabled_auto_fit, "false")
                .addAttribute(android.R.attr.textSize, "30px").build());
        assertNotEquals(30, ScreenAdapter.autoFitSize(activity, 30));
        assertEquals(30f, text.getTextSize(), 0.01f);
    }

    @Test
    public void digitalClockShowsServerTimeAndTicks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // The time is set only to the minute, because the clock shows only hours and minutes.
        ServerTime.setServerTime(activity, minute.parse("2024-05-01 21:05").getTime());
        VstDigitalClock clock = new VstDigitalClock(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(clock);
        // One idle lets the attached clock set its first text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("21:05", clock.getText().toString());

        // Moving the server time one minute on and running one second of the looper shows the
        // clock reads the server time again on each tick, not only when it is attached.
        ServerTime.setServerTime(activity, minute.parse("2024-05-01 21:06").getTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("21:06", clock.getText().toString());
    }
}
