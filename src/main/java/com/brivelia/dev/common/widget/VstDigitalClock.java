/*
 * Text view that shows the current server time as hours and minutes. Attaching it to a window
 * posts a ClockTicker, which updates the text and reposts itself on each whole second. Detaching
 * clears the view's handler queue, which stops the ticking.
 */
package com.brivelia.dev.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.brivelia.autofitviews.TextView;

public class VstDigitalClock extends TextView {

    public VstDigitalClock(Context context) {
        super(context);
    }

    public VstDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bound to the Looper of the thread that builds the view; ClockTicker runs on that thread.
     */
    Handler handler = new Handler();
    Runnable tickRunnable = new ClockTicker(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(tickRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

}
