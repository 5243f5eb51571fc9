package com.brivelia.games.util;

import android.view.View;

/**
 * Gives a view's layout width and height as properties, for ObjectAnimator ("width", "height").
 */
public class ViewWrapper {
	private View view;

	public ViewWrapper(View view) {
		this.view = view;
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
