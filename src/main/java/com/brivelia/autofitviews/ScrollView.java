/*
 * A ScrollView whose size-related setters pass pixel values through ScreenAdapter before the
 * platform applies them. Layout params and padding are scaled only on their first set, tracked by
 * two counters, while minimum width and height are scaled on every call. The enabledAutoFit flag
 * comes from the XML attributes and is exposed through AutoFitable.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivelia.dev.common.io.AutoFitable;
import com.brivelia.dev.common.io.ScreenAdapter;

public class ScrollView extends android.widget.ScrollView implements AutoFitable {

    /**
     * Stays true when the view is built from code alone, since only the attribute-taking
     * constructors read it.
     */
    private boolean enabledAutoFit = true;

    private int paddingApplied = 0;

    private int layoutParamsApplied = 0;

    public ScrollView(final Context context) {
        super(context);
    }

    public ScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        enabledAutoFit = ScreenAdapter.readAutoFitEnabled(context, attrs);
    }

    @Override
    public boolean getEnabledAutoFit() {
        return enabledAutoFit;
    }

    public void setEnabledAutoFit(boolean enabledAutoFit) {
        this.enabledAutoFit = enabledAutoFit;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Only the first params are scaled. Later ones, including params read back from
        // getLayoutParams and set again, go through unchanged so they are not scaled a second
        // time.
        if (layoutParamsApplied == 0) {
            super.setLayoutParams(ScreenAdapter.autoFitLayout(this, params));
            layoutParamsApplied++;
        } else
            super.setLayoutParams(params);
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
        // Left and right go through autoFitDimen and top and bottom through autoFitLength, and
        // only on the first call.
        if (paddingApplied == 0) {
            super.setPadding(ScreenAdapter.autoFitDimen(this, left),
                    ScreenAdapter.autoFitLength(this, top), ScreenAdapter.autoFitDimen(this,
                            right),
                    ScreenAdapter.autoFitLength(this, bottom));
            paddingApplied++;
        } else
            super.setPadding(left, top, right, bottom);
    }

}
