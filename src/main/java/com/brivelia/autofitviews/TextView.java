/*
 * A TextView that sends its sizes, spacing and text through ScreenAdapter. Text size is scaled and
 * then always applied as pixels. Padding and layout params are scaled once; line spacing, maximum
 * and minimum sizes and drawable padding are scaled on each call. While the global autoFitEnabled
 * flag is on, non-empty text is converted by ChineseUtils.simpToTrad; while it is off, a global
 * typeface from ScreenAdapter replaces the one asked for.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.brivelia.dev.common.io.AutoFitable;
import com.brivelia.dev.common.io.ScreenAdapter;

import net.sf.chineseutils.ChineseUtils;

public class TextView extends android.widget.TextView implements AutoFitable {

    private boolean enabledAutoFit = true;

    private int paddingApplied = 0;

    private int layoutParamsApplied = 0;

    public TextView(final Context context) {
        super(context);

    }

    public TextView(final Context context, final AttributeSet attrs) {

        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        enabledAutoFit = ScreenAdapter.readAutoFitEnabled(context, attrs);
        // Re-applies the inflated text size through the scaling setTextSize(float). getTextSize is
        // in pixels and is cut to an int first, so 14.7 becomes 14 before scaling.
        this.setTextSize(getTextSize());
        // Routes the inflated padding through the overriding setPadding, so it gets the one-time
        // scaling if that is still unused; later setPadding calls then pass through as given.
        this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
    }

    @Override
    public boolean getEnabledAutoFit() {
        return enabledAutoFit;
    }

    @Override
    public void setCompoundDrawablePadding(int pad) {
        super.setCompoundDrawablePadding(ScreenAdapter.autoFitSize(this, pad));
    }

    public void setEnabledAutoFit(boolean enabledAutoFit) {
        this.enabledAutoFit = enabledAutoFit;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (layoutParamsApplied == 0) {
            super.setLayoutParams(ScreenAdapter.autoFitLayout(this, params));
            layoutParamsApplied++;
        } else
            super.setLayoutParams(params);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // The extra spacing is truncated to an int before scaling, so 2.5 becomes 2; the
        // multiplier is kept as is.
        super.setLineSpacing(ScreenAdapter.autoFitLength(getContext(), (int) add), mult);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        // The values -1 and Integer.MAX_VALUE are passed unchanged, so they are never scaled like
        // real widths.
        super.setMaxWidth(maxWidth == -1 || maxWidth == Integer.MAX_VALUE ? maxWidth :
                ScreenAdapter.autoFitDimen(getContext(), maxWidth, true));
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(ScreenAdapter.autoFitLength(this, minHeight));
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        super.setMinimumWidth(ScreenAdapter.autoFitDimen(this, minWidth));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (paddingApplied == 0) {
            super.setPadding(ScreenAdapter.autoFitDimen(this, left),
                    ScreenAdapter.autoFitLength(this, top), ScreenAdapter.autoFitDimen(this, right),
                    ScreenAdapter.autoFitLength(this, bottom));
            paddingApplied++;
        } else
            super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // This uses the global ScreenAdapter.autoFitEnabled flag, not this view's own. toString
        // drops any spans, so styled text loses its styling when converted.
        if (ScreenAdapter.autoFitEnabled && text != null && text.length() > 0)
            super.setText(ChineseUtils.simpToTrad(text.toString()), type);

        else
            super.setText(text, type);
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.autoFitSize(this, (int) size));
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The caller's unit is ignored: size is read as pixels already scaled.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        Typeface globalTypeFace = ScreenAdapter.getTypeface(getContext().getApplicationContext
                ());
        // The global typeface applies only when auto-fit is globally off and a typeface is set;
        // otherwise the caller's typeface is kept.
        if (!ScreenAdapter.autoFitEnabled && globalTypeFace != null) {
            super.setTypeface(globalTypeFace);
        } else {
            super.setTypeface(typeface);

        }

    }

}
