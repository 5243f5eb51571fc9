package com.brivelia.games.ui;

import android.widget.TextView;

import com.brivelia.autofitviews.ImageView;

/**
 * Keeps the views of one video row so getView skips repeated lookups.
 */
class GameVideoViewHolder {
	ImageView sex;
	ImageView icon;
	ImageView liveState;
	TextView title;
	TextView host;
	TextView gameName;
	TextView watchNo;
}
