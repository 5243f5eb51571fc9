/*
 * Shows game menu entries as an icon with a name and animates the chosen row. expand makes the
 * name bold, shadowed and fully white while growing its text size and icon, and collapse shrinks
 * both back and dims the text. All sizes are scaled to the screen in the constructor, and rows
 * keep their views in a GameMenuViewHolder tag that expand and collapse read back.
 */
package com.brivelia.games.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.games.R;
import com.brivelia.games.bean.GameMenu;
import com.brivelia.dev.common.widget.AnimTarget;

public class GameMenuAdapter extends ArrayAdapter<GameMenu> {

	private Context context;
	private LayoutInflater inflater;
	private int animDuration = 250;
	private int smallWidth = 67;
	private int smallHeight = 40;
	private int largeWidth = 81;
	private int largeHeight = 48;
	/**
	 * Ratio from the normal to the enlarged text size, used only when the scaled selected size is
	 * zero.
	 */
	private float selectedScale = 1.2f;
	private float selectedTextSize = 24;
	private float largeTextSize = 29;

	private DisplayImageOptions imageOptions;

	public GameMenuAdapter(Context context) {
		super(context, 0);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		smallWidth = ScreenAdapter.autoFitDimen(this.context, smallWidth);
		smallHeight = ScreenAdapter.autoFitLength(this.context, smallHeight);
		largeWidth = ScreenAdapter.autoFitDimen(this.context, largeWidth);
		largeHeight = ScreenAdapter.autoFitLength(this.context, largeHeight);
		selectedTextSize = ScreenAdapter.autoFitSize(this.context,
				(int) selectedTextSize);
		largeTextSize = ScreenAdapter.autoFitSize(this.context,
				(int) largeTextSize);
	}

	private void animateText(TextView text, boolean isExpand) {
		// If the scaled size came back as zero, sizes are taken from the view instead: a 20 px
		// text animates between 20 and 24 px with the 1.2 scale. After that the field is non-zero,
		// so later calls keep those sizes unless the view reported zero.
		if (selectedTextSize == 0) {
			selectedTextSize = text.getTextSize();
			largeTextSize = selectedTextSize * selectedScale;
		}
		TextPaint tp = text.getPaint();
		int selectedColor = context.getResources().getColor(
				R.color.per100white);
		int normalColor = context.getResources()
				.getColor(R.color.per60white);
		if (isExpand) {
			tp.setFakeBoldText(true);
			text.setShadowLayer(1, 1, 1,
					context.getResources().getColor(R.color.per70black));
			text.setTextColor(selectedColor);
			// The animator sets the row's text size in pixels through AnimTarget.
			ObjectAnimator textAnim = ObjectAnimator.ofFloat(new AnimTarget(text),
					"textSize", selectedTextSize, largeTextSize);
			textAnim.setDuration(animDuration);
			textAnim.start();
		} else {
			tp.setFakeBoldText(false);
			text.setTextColor(normalColor);
			ObjectAnimator textAnim = ObjectAnimator.ofFloat(new AnimTarget(text),
					"textSize", largeTextSize, selectedTextSize);
			textAnim.setDuration(animDuration);
			textAnim.start();
		}
	}

	public void expand(View itemView) {
		// itemView must be a row created by getView, since the holder comes from its tag.
		GameMenuViewHolder holder = (GameMenuViewHolder) itemView.getTag();
		TextView text = holder.name;
		animateText(text, true);

		ImageView icon = holder.icon;

		// Icon width and height animate together from the small to the large size over 250 ms.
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
		GameMenuViewHolder holder = (GameMenuViewHolder) itemView.getTag();
		TextView text = holder.name;
		animateText(text, false);

		ImageView icon = holder.icon;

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
		GameMenuViewHolder holder = null;
		if (convertView == null) {
			holder = new GameMenuViewHolder();
			// Inflating with a null parent drops the layout parameters of the layout root, so the
			// row's width is set to wrap content and its height to 77 px here.
			convertView = inflater.inflate(
					R.layout.gm_item_game_menu, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.type_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.type_name);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, 77));
			convertView.setTag(holder);
		} else {
			holder = (GameMenuViewHolder) convertView.getTag();
		}
		GameMenu item = getItem(position);

		// Icons are cached in memory and on disc under the options built in the constructor.
		ImageLoader.getInstance()
				.displayImage(item.logo,
						holder.icon,
						imageOptions);

		holder.name.setText(item.name);
		return convertView;
	}

}
