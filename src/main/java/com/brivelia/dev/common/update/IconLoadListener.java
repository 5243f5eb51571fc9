package com.brivelia.dev.common.update;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Listener for the icon load started in bindUpdateInfo. On completion it only calls the base
 * implementation.
 */
class IconLoadListener extends SimpleImageLoadingListener {
    final UpgradeDialog dialog;

    IconLoadListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }
}
