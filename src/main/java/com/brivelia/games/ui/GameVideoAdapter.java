/*
 * Binds a video item to a row showing its cover, title, host, game name, a sex icon, a viewer
 * count and a live marker. Each new row gets a foreground that draws a play-focus image while the
 * row is selected.
 */
package com.brivelia.games.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.autofitviews.ImageView;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.games.R;
import com.brivelia.games.bean.VideoItem;

import java.text.DecimalFormat;

public class GameVideoAdapter extends ArrayAdapter<VideoItem> {

	private Context context;

	public GameVideoAdapter(Context context) {
		super(context, 0);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameVideoViewHolder holder = null;
		if (convertView == null) {
			holder = new GameVideoViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gm_item_game_video, parent, false);
			// The layout root must be the autofit FrameLayout for this cast to succeed.
			FrameLayout iconLayout = (FrameLayout) convertView;
			// States are matched in order, so the selected state must come before the empty set,
			// which matches every state and draws nothing.
			StateListDrawable drawable = new StateListDrawable();
			Drawable foc = SystemUtils.getDensityDrawable(context,
					R.drawable.ic_gm_play_foc);
			drawable.addState(new int[] { android.R.attr.state_selected },
					foc);
			drawable.addState(new int[] {}, null);
			iconLayout.setForeground(drawable);
			holder.sex = (ImageView) convertView.findViewById(R.id.sex);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.icon);
			holder.liveState = (ImageView) convertView
					.findViewById(R.id.liveState);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.host = (TextView) convertView.findViewById(R.id.host);
			holder.gameName = (TextView) convertView
					.findViewById(R.id.game_name);
			holder.watchNo = (TextView) convertView.findViewById(R.id.no);
			convertView.setTag(holder);
		} else {
			holder = (GameVideoViewHolder) convertView.getTag();
		}
		VideoItem item = getItem(position);

		ImageLoader.getInstance().displayImage(item.getIcon(),
				holder.icon);
		holder.title.setText(item.getTitle());
		// Sex values other than 1 or 2 show no icon.
		if (item.getSex() == 1) {
			holder.sex.setImageResource(R.drawable.ic_gm_boy);
		} else if (item.getSex() == 2) {
			holder.sex.setImageResource(R.drawable.ic_gm_gril);
		} else {
			holder.sex.setImageDrawable(null);
		}
		holder.host.setText(item.getHost());
		holder.gameName.setText(item.getGameName());
		String watchNoStr;
		int num = item.getWatchNo();
		DecimalFormat df = new DecimalFormat("#.#");
		// Counts above 100,000,000 are shown in units of 100,000,000 with one decimal, e.g.
		// 123,456,789 gives "1.2" plus the billion string; counts above 100,000 are shown in units
		// of 10,000, so 250,000 gives "25" plus the million string; anything up to 100,000 is
		// shown as is.
		if (num > 100000000) {
			Double watchNoCount = (double) ((float) num / (float) 100000000);
			watchNoStr = df.format(watchNoCount)
					+ context.getResources().getString(
							R.string.billion);
		} else if (num > 100000) {
			Double watchNoCount = (double) ((float) num / (float) 10000);
			watchNoStr = df.format(watchNoCount)
					+ context.getResources().getString(
							R.string.million);
		} else {
			watchNoStr = num + "";
		}
		holder.watchNo.setText(watchNoStr);
		// Any live state other than 0 shows the live marker.
		if (item.getLiveState() == 0) {
			holder.liveState.setVisibility(View.GONE);
		} else {
			holder.liveState.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
