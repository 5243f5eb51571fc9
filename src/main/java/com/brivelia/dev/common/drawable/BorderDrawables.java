/*
 * Builds GradientDrawable backgrounds with rounded corners whose sizes are scaled by
 * ScreenAdapter.autoFitSize. The bordered variant reuses the rounded builder and adds a stroke.
 */
package com.brivelia.dev.common.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.brivelia.dev.common.io.ScreenAdapter;

/**
 * 边框对象创建。
 *
 */
public class BorderDrawables {

    // 创建有边框的背景对象
    public static GradientDrawable createBorderedDrawable(Context ctx) {
        GradientDrawable drawable = createRoundedDrawable(ctx, "#90000000");
        // The stroke is one design unit wide, scaled for the screen, and is drawn over the fill
        // set by createRoundedDrawable.
        drawable.setStroke(ScreenAdapter.autoFitSize(ctx, 1), Color.parseColor("#ffffffff"));
        return drawable;
    }

    // 创建圆角背景对象。
    public static GradientDrawable createRoundedDrawable(Context ctx, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(color));
        int radius = ScreenAdapter.autoFitSize(ctx, 10);
        // The array has eight values because each of the four corners takes an x and a y radius;
        // equal values give circular corners.
        shape.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius });
        return shape;
    }

}
