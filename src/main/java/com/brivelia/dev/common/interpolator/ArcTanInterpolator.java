/*
 * Maps x to atan(10·x²)/atan(10), so 0 gives 0, 1 gives 1 and 0.5 gives about 0.81: a fast rise
 * that eases toward 1.
 */
package com.brivelia.dev.common.interpolator;

import android.view.animation.Interpolator;

public class ArcTanInterpolator implements Interpolator {

    private float scale = 10.0f;

    private float exponent = 2.0f;

    private double normalizer;

    public ArcTanInterpolator() {
        normalizer = 1.0 / Math.atan(scale);
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.atan(scale * Math.pow(input, exponent)) * normalizer);
    }

}
