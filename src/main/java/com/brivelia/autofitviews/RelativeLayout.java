/*
 * Wraps the platform RelativeLayout so that sizes set on it reach the view only after
 * ScreenAdapter has scaled them: horizontal values through autoFitDimen, vertical ones through
 * autoFitLength. Minimum sizes are scaled on every call, whereas layout params and padding are
 * scaled only the first time they are set. The autofit flag from XML is exposed via AutoFitable.
 */
package com.brivelia.autofitviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brivelia.dev.common.io.AutoFitable;
import com.brivelia.dev.common.io.ScreenAdapter;

/**
 * RelativeLayout that scales its sizes and padding through ScreenAdapter when they are set.
 */
public class RelativeLayout extends android.widget.RelativeLayout implements AutoFitable {

    /**
     * Remains true for views created in code, as only the constructors that take an AttributeSet
     * read it.
     */
    private boolean enabledAutoFit = true;

    private int paddingApplied = 0;

    private int layoutParamsApplied = 0;

    public RelativeLayout(final Context context) {
        super(context);
    }

    public RelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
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
        if (layoutParamsApplied == 0) {
            // The first params are scaled. Any later params, such as ones taken from
            // getLayoutParams and set back, pass as given and so are not scaled again.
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
        if (paddingApplied == 0) {
            // For example, setPadding(10, 5, 10, 5) is scaled on the first call; a second
            // identical call sets those exact pixels.
            super.setPadding(ScreenAdapter.autoFitDimen(this, left),
                    ScreenAdapter.autoFitLength(this, top), ScreenAdapter.autoFitDimen(this, right),
                    ScreenAdapter.autoFitLength(this, bottom));
            paddingApplied++;
        } else
            super.setPadding(left, top, right, bottom);
    }

}
