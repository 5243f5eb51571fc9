package com.brivelia.games.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a menu row's icon and name, read back by expand and collapse.
 */
class GameMenuViewHolder {
	ImageView icon;
	TextView name;
}
