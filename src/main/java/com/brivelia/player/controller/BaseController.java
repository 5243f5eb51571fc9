/*
 * Base for a controller panel kept by a ControllerManager. Subclasses supply content through
 * createView, and getView wraps it in a ControlContainer that routes key and touch events to the
 * onKeyEvent and onTouchEvent hooks. The manager sets name and parent on add, toggles visible, and
 * calls onShow and onHide when it shows or hides the popup.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseController {
	private String name;
	private boolean visible;
	private final Context context;
	private ControllerManager parent = null;
	protected ViewGroup container;

	private ControllerListener callback = null;

	public void setParent(ControllerManager parent) {
		this.parent = parent;
	}

	public Context getContext() {
		return context;
	}

	public BaseController(Context context) {
		this.context = context;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// A null or empty name is ignored, so the earlier name stays.
		if (!TextUtils.isEmpty(name))
			this.name = name;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean onKeyEvent(KeyEvent event) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	protected abstract View createView();

	public View getView() {
		// The container is built on the first call only, so createView runs once.
		if (container == null) {
			container = new ControlContainer(this, getContext());
			container.addView(createView());
		}
		return container;
	}

	public ControllerManager getParent() {
		return parent;
	}

	public abstract void onShow();
	public abstract void onHide();
}
