/*
 * Shows each event as a logo image and animates a row's logo between a small and a large size.
 * Sizes are scaled for the screen once in the constructor; expand grows the icon from small to
 * large and collapse shrinks it back, each animating width and height together over 250 ms. Images
 * load through the shared ImageLoader with memory and disc caching.
 */
package com.brivelia.games.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.games.R;
import com.brivelia.games.bean.Event;
import com.brivelia.dev.common.widget.AnimTarget;

public class EventAdapter extends ArrayAdapter<Event> {

	private Context context;
	private LayoutInflater inflater;
	private int animDuration = 250;
	/**
	 * Base sizes before scaling; widths go through autoFitDimen and heights through autoFitLength.
	 */
	private int smallWidth = 67;
	private int smallHeight = 40;
	private int largeWidth = 81;
	private int largeHeight = 48;

	private DisplayImageOptions imageOptions;

	public EventAdapter(Context context) {
		super(context, 0);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		smallWidth = ScreenAdapter.autoFitDimen(this.context, smallWidth);
		smallHeight = ScreenAdapter.autoFitLength(this.context, smallHeight);
		largeWidth = ScreenAdapter.autoFitDimen(this.context, largeWidth);
		largeHeight = ScreenAdapter.autoFitLength(this.context, largeHeight);

		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	/**
	 * itemView must be a row from getView so that it holds the icon view; the animation always
	 * starts from the small size, whatever the icon's current size.
	 */
	public void expand(View itemView) {
		ImageView icon = (ImageView) itemView.findViewById(R.id.icon);

		AnimTarget iconWrapper = new AnimTarget(icon);
		ObjectAnimator widthAnim = ObjectAnimator.ofInt(iconWrapper,
				"width", smallWidth, largeWidth);
		widthAnim.setDuration(animDuration);
		ObjectAnimator heightAnim = ObjectAnimator.ofInt(iconWrapper,
				"height", smallHeight, largeHeight);
		heightAnim.setDuration(animDuration);
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(widthAnim, heightAnim);
		animSet.start();
	}

	public void collapse(View itemView) {
		ImageView icon = (ImageView) itemView.findViewById(R.id.icon);

		AnimTarget iconWrapper = new AnimTarget(icon);
		ObjectAnimator widthAnim = ObjectAnimator.ofInt(iconWrapper,
				"width", largeWidth, smallWidth);
		widthAnim.setDuration(animDuration);
		ObjectAnimator heightAnim = ObjectAnimator.ofInt(iconWrapper,
				"height", largeHeight, smallHeight);
		heightAnim.setDuration(animDuration);
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(widthAnim, heightAnim);
		animSet.start();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused rows keep their holder in the tag, so only new rows are inflated and searched for
		// the icon.
		EventViewHolder holder = null;
		if (convertView == null) {
			holder = new EventViewHolder();
			convertView = inflater.inflate(R.layout.gm_item_event, parent,
					false);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}
		Event item = getItem(position);
		// Each call rebinds the logo, since a reused row may still show another event's image.
		ImageLoader.getInstance().displayImage(item.logo,
				holder.icon, imageOptions);
		return convertView;
	}

}
