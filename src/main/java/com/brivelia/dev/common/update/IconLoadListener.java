package com.brivelia.dev.common.update;

import android.graphics.Bitmap;
import android.view.View;

class IconLoadListener extends com.a.a.b.a.k {
    final UpgradeDialog dialog;

    IconLoadListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);
    }
}
