package com.brivelia.player.view;

import android.graphics.drawable.Drawable;

/**
 * Receives ads from the cache, each with its image url.
 */
public interface DrawableListener {
	public void onLoadStart();
	public void onDrawableReady(Drawable drawable, String imageUrl);
}
