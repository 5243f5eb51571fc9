/*
 * Runs when the popup closes, moving the current name into previousName and clearing the current
 * controller on the manager.
 */
package com.brivelia.player.controller;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
	final ControllerManager owner;

	DismissListener(ControllerManager manager) {
		this.owner = manager;
	}

	@Override
	public void onDismiss() {
		owner.previousName = owner.currentName;
		owner.currentName = "";
		owner.current = null;
	}
}
