/*
 * A ViewFlipper whose layout params, padding and minimum size are passed through ScreenAdapter,
 * and whose detach from the window is guarded. Params and padding are scaled on the first call
 * only, minimum width and height on every call. There is no three-argument constructor, so only
 * the code and XML forms exist, and only the XML form reads the auto-fit attribute.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivelia.dev.common.io.AutoFitable;
import com.brivelia.dev.common.io.ScreenAdapter;

public class ViewFlipper extends android.widget.ViewFlipper implements AutoFitable {

    /**
     * True unless initAttributes reads otherwise from XML; reported through getEnabledAutoFit.
     */
    private boolean enabledAutoFit = true;
    private int paddingApplied = 0;
    private int layoutParamsApplied = 0;


    public ViewFlipper(final Context context) {
        super(context);
    }

    public ViewFlipper(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        enabledAutoFit = ScreenAdapter.readAutoFitEnabled(context, attrs);
    }

    @Override
    public boolean getEnabledAutoFit() {
        return enabledAutoFit;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any Throwable from the platform detach is swallowed rather than passed up.
        try {
            super.onDetachedFromWindow();
        } catch (Throwable ex) {
            // If detaching fails, at least stop the flipping
            stopFlipping();
        }
    }

    public void setEnabledAutoFit(boolean enabledAutoFit) {
        this.enabledAutoFit = enabledAutoFit;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The first params are scaled, and later ones are applied as given.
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
        // One-time scaling: left and right go through autoFitDimen, top and bottom through
        // autoFitLength, and the counter then passes later values through.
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
