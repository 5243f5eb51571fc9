/*
 * Extends this package's TextView and, from every constructor, forces a single-line marquee that
 * repeats without end. isFocused always answers true because TextView runs a marquee only while
 * the view is focused or selected.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * TextView that keeps scrolling its text as a marquee, focused or not.
 */
public class MarqueeTextView extends TextView {

    private int speedMode = 0;

    public MarqueeTextView(final Context context) {
        super(context);
        initMarquee();
    }

    public MarqueeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public MarqueeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initMarquee();
    }

    private void initMarquee() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    public void setSpeedMode(int speedMode) {
        this.speedMode = speedMode;
    }
}
