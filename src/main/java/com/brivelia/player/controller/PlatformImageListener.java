/*
 * Image-loader callback that puts a downloaded platform logo on the seek controller's platform
 * view, sized through setPlatformIcon, or the generic platform icon when loading fails.
 */
package com.brivelia.player.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.player.DrawableResources;

/**
 * 播放控制界面加载画质台标图片
 */
public class PlatformImageListener implements ImageLoadingListener {

	ImageView imageView;
	final SeekController owner;

	public PlatformImageListener(SeekController controller,ImageView platformView) {
		this.owner = controller;
		this.imageView = platformView;
	}

	/**
	 * Start and cancel do nothing, so a cancelled load leaves the generic icon that refreshInfo
	 * set before loading.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		BitmapDrawable drawable = new BitmapDrawable(loadedImage);
		owner.setPlatformIcon(imageView, drawable);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load shows the generic platform icon.
		Drawable d = SystemUtils.getDensityDrawable(owner.getContext(), DrawableResources.ic_platform_other);
		owner.setPlatformIcon(imageView, d);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
