/*
 * Receives show and hide requests for a shadow, given its centre and size.
 */
package com.brivelia.player.widget;

import android.graphics.drawable.Drawable;

public interface ShadowCallback {

    void hideShadow();

    void showShadow(Drawable bg, int cx, int cy, int width, int height);
}
