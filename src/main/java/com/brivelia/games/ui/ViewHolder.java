/*
 * Caches the five child views of one video row so StarVideoSetAdapter looks them up only once per
 * inflated view.
 */
package com.brivelia.games.ui;

import android.widget.TextView;

import com.brivelia.autofitviews.ImageView;

class ViewHolder {
	ImageView playTag;
	TextView title;
	TextView gameName;
	TextView watchNo;
	ImageView liveTag;
}
