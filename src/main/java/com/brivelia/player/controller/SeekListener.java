/*
 * Seek-bar callbacks. Each progress change records target and origin, clears the handler and posts
 * SeekRunnable 500 ms later, so a quick run of changes gives one seek. Tracking updates the thumb
 * time; a direction change shows the matching icon.
 */
package com.brivelia.player.controller;

import com.brivelia.player.loader.TimeFormat;
import com.brivelia.player.view.SeekView;
import com.brivelia.player.view.SeekViewListener;

class SeekListener implements SeekViewListener {
	final SeekController owner;

	SeekListener(SeekController owner) {
		this.owner = owner;
	}

	@Override
	public void onSeekProgress(SeekView view, int position, int origin, boolean programmatically) {
		owner.seekTarget = position;
		owner.seekOrigin = origin;
		owner.handler.removeCallbacksAndMessages(null);
		owner.handler.postDelayed(owner.seekRunnable, 500);
	}

	@Override
	public void onSeekTrack(SeekView view, int position, boolean programmatically) {
		owner.thumb.setText(TimeFormat.formatDuration(position));
	}

	@Override
	public void onSeekDirection(boolean forward) {
		owner.handler.removeCallbacksAndMessages(null);
		owner.setSeekIcon(forward);
	}


}
