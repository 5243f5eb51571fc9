/*
 * Lists game stars by name and animates the chosen row's name. expand makes it bold, shadowed and
 * fully white while its text size grows from the small to the large size over 250 ms; collapse
 * drops bold, dims it and shrinks it back. Both sizes are scaled for the screen in the
 * constructor.
 */
package com.brivelia.games.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.dev.common.widget.AnimTarget;
import com.brivelia.games.R;
import com.brivelia.games.bean.GameStar;

public class StarAdapter extends ArrayAdapter<GameStar> {

	private Context context;
	private LayoutInflater inflater;
	private int animDuration = 250;
	private float largeTextSize = 29;
	private float smallTextSize = 24;
	private float selectedScale = 1.2f;

	public StarAdapter(Context context) {
		super(context, 0);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		smallTextSize = ScreenAdapter.autoFitSize(this.context,
				(int) smallTextSize);
		largeTextSize = ScreenAdapter.autoFitSize(this.context,
				(int) largeTextSize);
	}

	private void animateText(TextView text, boolean isExpand) {
		// A zero scaled size falls back to the view's own text size, with the large size 1.2 times
		// it, e.g. 20 px grows to 24 px.
		if (smallTextSize == 0) {
			smallTextSize = text.getTextSize();
			largeTextSize = smallTextSize * selectedScale;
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
			// The animator sets the name's text size in pixels through AnimTarget.
			ObjectAnimator textAnim = ObjectAnimator.ofFloat(new AnimTarget(text),
					"textSize", smallTextSize, largeTextSize);
			textAnim.setDuration(animDuration);
			textAnim.start();
		} else {
			tp.setFakeBoldText(false);
			text.setTextColor(normalColor);
			ObjectAnimator textAnim = ObjectAnimator.ofFloat(new AnimTarget(text),
					"textSize", largeTextSize, smallTextSize);
			textAnim.setDuration(animDuration);
			textAnim.start();
		}
	}

	public void expand(View itemView) {
		// itemView must contain a TextView with the name id, as rows from getView do.
		TextView text = (TextView) itemView.findViewById(R.id.name);
		// A hidden or gone name is left unanimated.
		if (text.getVisibility() == View.VISIBLE) {
			animateText(text, true);
		}
	}

	public void collapse(View itemView) {
		TextView text = (TextView) itemView.findViewById(R.id.name);
		if (text.getVisibility() == View.VISIBLE) {
			animateText(text, false);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated and their name view is stored in the tag; reused rows read it back
		// before the name is rebound.
		StarViewHolder holder = null;
		if (convertView == null) {
			holder = new StarViewHolder();
			convertView = inflater.inflate(R.layout.gm_item_star, parent,
					false);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (StarViewHolder) convertView.getTag();
		}
		GameStar item = getItem(position);
		holder.name.setText(item.name);
		return convertView;
	}
}
