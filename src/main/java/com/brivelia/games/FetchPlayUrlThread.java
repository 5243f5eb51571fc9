/*
 * Resolves the current video's play URL on a background thread and posts it as message 6, which
 * EventsHandler passes to the player.
 */
package com.brivelia.games;

import com.brivelia.games.util.GameUrlUtils;

class FetchPlayUrlThread extends Thread {

	final EventsActivity activity;

	FetchPlayUrlThread(EventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String videoUrl = GameUrlUtils.resolvePlayUrl(
				activity.currentVideo.url, activity.context);
		activity.handler.sendMessage(activity.handler.obtainMessage(
				6, videoUrl));
	}

}
