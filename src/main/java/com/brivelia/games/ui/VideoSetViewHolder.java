package com.brivelia.games.ui;

import android.widget.TextView;

import com.brivelia.autofitviews.ImageView;

/**
 * Holds one video-set row's tags and texts so getView reuses them.
 */
class VideoSetViewHolder {
	ImageView playTag;
	ImageView liveTag;
	TextView title;
	TextView gameName;
	TextView watchNo;
}
