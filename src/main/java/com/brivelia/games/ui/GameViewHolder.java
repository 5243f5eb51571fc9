package com.brivelia.games.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a game row's poster and name views for reuse.
 */
class GameViewHolder {
	ImageView poster;
	TextView name;
}
