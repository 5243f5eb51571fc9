/*
 * Renders StarVideo items in a list, marking one selected row with a play tag and shortening large
 * watch counts with suffix strings. Rows are recycled through a ViewHolder stored in each view's
 * tag, so getView and updateItemSelection both expect views that getView inflated.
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
import com.brivelia.games.bean.StarVideo;

import java.text.DecimalFormat;

public class StarVideoSetAdapter extends ArrayAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Position of the row whose play tag is visible; it starts at the first row.
	 */
	private int selectedIndex = 0;

	public StarVideoSetAdapter(Context context) {
		super(context, 0);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	public void setSelectedPosition(int position) {
		this.selectedIndex = position;
		// Forces a redraw so getView moves the play tag to the new position.
		notifyDataSetChanged();
	}
	
	/**
	 * Recolors and sets the selected state of one row view without touching selectedIndex, so the
	 * play tag does not move; the view's tag must be a ViewHolder or the cast fails.
	 */
	public void updateItemSelection(View view, boolean isSelected) {
		if (view != null) {
			int color = isSelected ? 0xFFFFFFFF : context.getResources().getColor(R.color.per80white);
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.title.setTextColor(color);
			holder.gameName.setTextColor(color);
			holder.watchNo.setTextColor(color);
			holder.title.setSelected(isSelected);
			holder.gameName.setSelected(isSelected);
			holder.watchNo.setSelected(isSelected);
		}
	}
	
	@Override  
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.gm_item_video_set, parent, false);

			holder.playTag = (ImageView) convertView.findViewById(R.id.playTag);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.gameName = (TextView) convertView.findViewById(R.id.gameName);
			holder.watchNo = (TextView) convertView.findViewById(R.id.watchNo);
			holder.liveTag = (ImageView) convertView.findViewById(R.id.liveTag);
		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		StarVideo item = (StarVideo) this.getItem(position);
		if (selectedIndex == position) {
			// INVISIBLE keeps the tag's space in the row layout, unlike the GONE used for liveTag.
			holder.playTag.setVisibility(View.VISIBLE);
		} else {
			holder.playTag.setVisibility(View.INVISIBLE);
		}
		
		holder.title.setText(item.title);
		holder.gameName.setText(item.gameName);
		
		int watchNo = item.watchNo;
		String str = "";
		DecimalFormat decimalFormat = new DecimalFormat("#.#");
		// Above 100,000,000 the count is divided by 100,000,000, so 250,000,000 shows as "2.5"
		// plus the billion string. Above 100,000 it is divided by 10,000, so 123,456 gives
		// 12.3456, shown as "12.3" plus the million string. Counts up to 100,000 print as plain
		// integers, and "#.#" drops a trailing .0, so 200,000,000 shows as "2".
		if (watchNo > 10000*10000) {
			Double num = (double) (watchNo / (10000.0f*10000.0f));
			str = decimalFormat.format(num) + context.getResources().getString(R.string.billion);
		} else if (watchNo > 10*10000) {
			Double num = (double) (watchNo / (10000.0f));
			str = decimalFormat.format(num) + context.getResources().getString(R.string.million);
		} else {
			str = watchNo + "";
		}
		holder.watchNo.setText(str);
		
		// Both the icon and the visibility are set on every call, because a recycled view may
		// still carry another row's live or rest state.
		if (item.isLive) {
			holder.liveTag.setImageResource(R.drawable.ic_gm_right_live);
			holder.liveTag.setVisibility(View.VISIBLE);
		} else {
			holder.liveTag.setVisibility(View.GONE);
		}
		
		if (item.isLive && item.state!=0) {
			holder.liveTag.setImageResource(R.drawable.ic_gm_right_rest);
			holder.liveTag.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
