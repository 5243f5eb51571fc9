package com.brivelia.player.Media;

import android.media.MediaPlayer;
import android.os.Bundle;

/**
 * Polls every 500 ms on the main handler until the player is playing again, then reports 702
 * (buffering end).
 */
class BufferingEndChecker implements Runnable {
	
	final AbstractVideoPlayer dispatcher;
	private final MediaPlayerControl mediaPlayer;
	private final int extra;
	private final Bundle extras;

	BufferingEndChecker(AbstractVideoPlayer dispatcher, MediaPlayerControl mediaPlayer, int extra,
			Bundle extras) {
		this.dispatcher = dispatcher;
		this.mediaPlayer = mediaPlayer;
		this.extra = extra;
		this.extras = extras;
	}

	public void run() {
		// A null player keeps polling forever, because nothing else stops this check.
		if ((this.mediaPlayer == null) || (!this.mediaPlayer.isPlaying())) {
			this.dispatcher.mainHandler.postDelayed(this, 500);
			return;
		}

		// report buffering end once playback is running again
		if (this.dispatcher.infoListener != null) {
			this.dispatcher.infoListener.onInfo(this.mediaPlayer,
					MediaPlayer.MEDIA_INFO_BUFFERING_END, this.extra, this.extras);

		}

		// Only this check stops; other events waiting on the handler are still delivered.
		this.dispatcher.mainHandler.removeCallbacks(this);
	}
}
