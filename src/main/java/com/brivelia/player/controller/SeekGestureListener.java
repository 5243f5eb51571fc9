/*
 * Turns gestures on the seek panel into seek input: scroll and fling pass their latest event to
 * the seek bar's touch handling, and a confirmed single tap is replayed as a centre key-down,
 * toggling pause through onKeyEvent.
 */
package com.brivelia.player.controller;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SeekController owner;

	SeekGestureListener(SeekController seekController) {
		this.owner = seekController;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		owner.seekBar.onTouchEvent(e2);
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		owner.seekBar.onTouchEvent(e2);
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0);
		owner.onKeyEvent(event);
		return super.onSingleTapConfirmed(e);
	}
}
