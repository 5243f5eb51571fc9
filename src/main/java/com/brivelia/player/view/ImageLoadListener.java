/*
 * Relays one Universal Image Loader request to every listener registered on a PlayAdManager. Each
 * callback is tagged with the url this listener was built with, not the loader's uri. Start sends
 * a ColorDrawable placeholder and completion sends the loaded bitmap. Failure and cancellation
 * notify no one.
 */
package com.brivelia.player.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final PlayAdManager cache;
    private final String imageUrl;

    ImageLoadListener(PlayAdManager cache, String imageUrl) {
        this.cache = cache;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        for (int i = 0; i < cache.listeners.size(); i++) {
            // A new BitmapDrawable is made for each listener, so listeners never share one
            // drawable instance.
            cache.listeners.get(i).onDrawableReady(new BitmapDrawable(bitmap), imageUrl);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        for (int i = 0; i < cache.listeners.size(); i++) {
            // The placeholder goes out through onDrawableReady, so listeners such as AdTextView
            // show it as content.
            cache.listeners.get(i).onDrawableReady(new ColorDrawable(android.R.color.transparent), imageUrl);
        }
    }
}
