package com.brivelia.games.ui;

import android.widget.ImageView;

/**
 * Holds an event row's icon view so reused rows skip lookups.
 */
class EventViewHolder {
	ImageView icon;
}
