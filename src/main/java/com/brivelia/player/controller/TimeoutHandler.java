/*
 * Hides the manager's current controller when the delayed timeout message 1 arrives; other
 * messages are ignored.
 */
package com.brivelia.player.controller;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
	final ControllerManager owner;

	TimeoutHandler(ControllerManager m) {
		this.owner = m;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {

			case (1):
				owner.hideCurrent();
				break;
			default:
				break;
		}
	}
}
