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

	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public void setWidth(int width) {
		view.getLayoutParams().width = width;
		view.requestLayout();
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public void setHeight(int height) {
		view.getLayoutParams().height = height;
		view.requestLayout();
	}
}
