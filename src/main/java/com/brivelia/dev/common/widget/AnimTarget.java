package com.brivelia.dev.common.widget;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Object handed to ObjectAnimator for the width and height properties, and for the text size
 * in pixels of a TextView.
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

	public void setTextSize(float size) {
		((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
