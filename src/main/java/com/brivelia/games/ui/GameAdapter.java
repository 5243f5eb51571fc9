/*
 * Shows each game as a poster image with its name, reusing row views through GameViewHolder.
 */
package com.brivelia.games.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.games.R;
import com.brivelia.games.bean.Game;

public class GameAdapter extends ArrayAdapter<Game> {

	private Context context;
	private int posterWidth;
	private int posterHeight;

	public GameAdapter(Context context) {
		super(context, 0);
		this.context = context;
		posterWidth = ScreenAdapter.autoFitDimen(this.context, 348);
		posterHeight = ScreenAdapter.autoFitLength(this.context, 282);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its poster and name views are kept in the tag; a reused row
		// takes them back from the tag, and both are then rebound for the item at position.
		GameViewHolder holder = null;
		if (convertView == null) {
			holder = new GameViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gm_item_game, parent, false);
			holder.poster = (ImageView) convertView
					.findViewById(R.id.icon);

			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (GameViewHolder) convertView.getTag();
		}
		Game item = getItem(position);
		// Uses the loader's default display options, unlike the adapters that pass caching
		// options.
		ImageLoader.getInstance().displayImage(item.poster, holder.poster);
		holder.name.setText(item.name);
		return convertView;
	}

}
