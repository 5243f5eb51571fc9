package com.brivelia.dev.common.widget;

import android.view.View;

/**
 * Object handed to ObjectAnimator for the width and height properties.
 */
public class AnimTarget {
	private View view;

	public AnimTarget(View v) {
		this.view = v;
	}
}
