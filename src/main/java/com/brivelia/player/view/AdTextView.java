/*
 * Shows rotating image ads in a centered text view. PlayAdManager notifies the view through
 * DrawableListener. onLoadStart posts AdStartRunnable, which calls restart, and restart sends
 * message 0 to AdRotateHandler; that handler calls showAdAt every 30 seconds. When a drawable
 * arrives, setDrawableText places it in an ImageSpan, optionally after a prefix string, and
 * reports the url to the ContentListener. Detaching from the window drops pending rotation
 * messages.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.player.ColorResources;
import com.brivelia.player.StringIds;

public class AdTextView extends TextView implements DrawableListener {

	private PlayAdManager cache;
	private ContentListener callback;
	/**
	 * This is the next ad position, read and advanced only by AdRotateHandler.
	 */
	int index = 0;
	/**
	 * While false, setDrawableText puts the adView_txt string in front of the image.
	 */
	boolean prefixShown = false;
	/**
	 * Handler() binds to the constructing thread's looper, so rotation ticks run on the thread
	 * that built the view.
	 */
	private Handler rotateHandler = new AdRotateHandler(this);

	public AdTextView(Context context) {
		super(context);
		this.setGravity(Gravity.CENTER);
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.autoFitSize(context, 25));
		this.setTextColor(getResources().getColor(ColorResources.adView_txt));
		this.setLineSpacing(ScreenAdapter.autoFitSize(context, 5), 1f);
		cache = new PlayAdManager(context);
		cache.addListener(this);
	}

	/**
	 * The span covers from start to the length of "*", so with start 0 it covers exactly the first
	 * character of text.
	 */
	static CharSequence buildImageSpan(CharSequence text, Drawable imageDrawable, int start, int width, int height, int verticalAlignment) {
		CharSequence str = "*";
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// Bounds must be set here because ImageSpan sizes and draws the drawable from its bounds.
		imageDrawable.setBounds(0, 0, width, height);
		ImageSpan imageSpan = new ImageSpan(imageDrawable, verticalAlignment);
		builder.setSpan(imageSpan, start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	final void showAdAt(final int idx) {
		// Before the manager is ready, ticks do nothing, but AdRotateHandler still reschedules
		// them, so rotation begins on a later 30-second tick.
		if (cache != null && cache.isReady()) {
			cache.showAd(idx);
		}
	}

	private void setDrawableText(Drawable d, final String imageUrl) {
		if (d != null) {
			// The image is scaled from 764 by 336 design units, with the width from autoFitSize
			// and the height from autoFitLength.
			CharSequence charSequence = AdTextView.buildImageSpan("*", d, 0, ScreenAdapter.autoFitSize(getContext(), 764), ScreenAdapter.autoFitLength(getContext(), 336), DynamicDrawableSpan.ALIGN_BOTTOM);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			if (!prefixShown) {
				builder = new SpannableStringBuilder(getResources().getString(StringIds.adView_txt));
			}
			builder.append(charSequence);
			if (getText() != builder) {
				setText(builder);
				requestLayout();
				// The callback stays null until setCallback is called, so notifications before
				// then are lost.
				if (callback != null) callback.onContentSet(imageUrl);
			}
		}
	}

	@Override
	public void onLoadStart() {
		// Posting runs restart on the handler's looper rather than on the caller's thread.
		rotateHandler.post(new AdStartRunnable(this));
	}

	@Override
	public void onDrawableReady(Drawable drawable, String imageUrl) {
		setDrawableText(drawable, imageUrl);
	}

	public void restart() {
		// Clearing first drops any pending 30-second tick, so repeated restarts leave exactly one
		// rotation chain.
		rotateHandler.removeCallbacksAndMessages(null);
		// 0 switches to the next ad
		rotateHandler.sendEmptyMessage(0);
	}

	public PlayAdManager getAdManager() {
		return cache;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Without this, message 0 would keep rescheduling itself and holding this view after
		// detach.
		rotateHandler.removeCallbacksAndMessages(null);
	}

	public void setCallback(ContentListener callback) {
		this.callback = callback;
	}
}
