/*
 * Feeds each touch on the seek panel to its gesture detector and returns true, so the panel's own
 * touch handling is skipped.
 */
package com.brivelia.player.controller;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final SeekController owner;

	TouchListener(SeekController seekController) {
		this.owner = seekController;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.gestureDetector.onTouchEvent(event);
		return true;
	}
}
