/*
 * Handler for the seek panel: message 17 refreshes progress and the download-speed text, message
 * 18 refreshes all info.
 */
package com.brivelia.player.controller;

import android.os.Handler;
import android.os.Message;

class SeekHandler extends Handler {
	final SeekController owner;

	SeekHandler(SeekController seekController) {
		this.owner = seekController;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		if (msg.what == 17) {
			owner.refreshProgress();
			if (owner.speedView != null)
				owner.speedView.setText(owner.player.getDownloadSpeed() + "KB/S");
		} else if (msg.what == 18) {
			owner.refreshInfo();
		}
	}
}
