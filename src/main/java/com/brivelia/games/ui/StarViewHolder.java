package com.brivelia.games.ui;

import android.widget.TextView;

/**
 * Holds a star row's name view for reuse by getView.
 */
class StarViewHolder {
	TextView name;
}
