/*
 * Lists an event's videos with title, date, viewer count and live markers, and marks one row as
 * playing. setSelectedPosition moves the play tag and redraws the list, while setItemSelected
 * recolors a single row's texts for focus without a redraw.
 */
package com.brivelia.games.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivelia.autofitviews.ImageView;
import com.brivelia.games.R;
import com.brivelia.games.bean.EventVideo;

import java.text.DecimalFormat;

public class VideoSetAdapter extends ArrayAdapter<EventVideo> {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts at 0, so the first row shows the play tag until another position is set.
	 */
	private int selectedPosition = 0;

	public VideoSetAdapter(Context context) {
		super(context, 0);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setItemSelected(View itemView, boolean isSelected) {
		// A null view is ignored; otherwise it must be a row from getView, whose tag holds the
		// holder.
		if (itemView != null) {
			// Selected rows use opaque white, others the per80white color.
			int color = isSelected ? 0xffffffff
					: context.getResources().getColor(
							R.color.per80white);
			VideoSetViewHolder holder = (VideoSetViewHolder) itemView
					.getTag();
			holder.title.setTextColor(color);
			holder.gameName.setTextColor(color);
			holder.watchNo.setTextColor(color);
			holder.title.setSelected(isSelected);
			holder.gameName.setSelected(isSelected);
			holder.watchNo.setSelected(isSelected);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoSetViewHolder holder = null;
		if (convertView == null) {
			holder = new VideoSetViewHolder();
			convertView = inflater.inflate(R.layout.gm_item_video_set,
					parent, false);
			holder.playTag = (ImageView) convertView
					.findViewById(R.id.playTag);
			holder.title = (TextView) convertView
					.findViewById(R.id.title);
			holder.gameName = (TextView) convertView
					.findViewById(R.id.gameName);
			holder.watchNo = (TextView) convertView
					.findViewById(R.id.watchNo);
			holder.liveTag = (ImageView) convertView
					.findViewById(R.id.liveTag);
			convertView.setTag(holder);
		} else {
			holder = (VideoSetViewHolder) convertView.getTag();
		}
		EventVideo item = getItem(position);

		if (selectedPosition == position) {
			holder.playTag.setVisibility(View.VISIBLE);
		} else {
			holder.playTag.setVisibility(View.INVISIBLE);
		}
		holder.title.setText(item.title);
		// The gameName view shows the video's date.
		holder.gameName.setText(item.date);
		String watchNoStr;
		int num = item.watchNo;
		DecimalFormat df = new DecimalFormat("#.#");
		// Same count formatting as the game video list: 150,000 becomes 15 units of 10,000, shown
		// as "15" plus the million string, and 100,000 or less is shown as the plain number.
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

		if (item.isLive) {
			holder.liveTag.setImageResource(R.drawable.ic_gm_right_live);
			holder.liveTag.setVisibility(View.VISIBLE);
		} else {
			holder.liveTag.setVisibility(View.GONE);
		}

		// A live video whose state is not 0 gets the rest image instead of the live one; non-live
		// videos hide the tag whatever their state.
		if (item.isLive && item.state != 0) {
			holder.liveTag.setImageResource(R.drawable.ic_gm_right_rest);
			holder.liveTag.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
