package com.brivelia.player.view;

import android.graphics.drawable.Drawable;

/**
 * Receives ads from the cache; txt carries the image url.
 */
public interface DrawableListener {
	public void onLoadStart();
	public void onDrawableReady(Drawable drawable, String txt);
}
