/*
 * Frame layout wrapping a controller's view. Each key or touch event passing through it restarts
 * the manager's hide timeout, then goes to the controller before normal child dispatch.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brivelia.autofitviews.FrameLayout;

class ControlContainer extends FrameLayout {
	final BaseController owner;

	public ControlContainer(BaseController owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = false;
		// Without a parent manager, key events are dropped, while touches still reach the
		// children.
		if (owner.getParent() == null){
			ret = false;
		}
		else{
			owner.getParent().restartTimeout();
			ret = owner.onKeyEvent(event);
			if (!ret) {
				ret = super.dispatchKeyEvent(event);
			}
		}
		return ret;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		if (owner.getParent() == null) {
			ret = super.dispatchTouchEvent(ev);
		} else {
			owner.getParent().restartTimeout();
			if (!owner.onTouchEvent(ev)) {
				ret = super.dispatchTouchEvent(ev);
			} else {
				ret = true;
			}
		}
		return ret;
	}
}
