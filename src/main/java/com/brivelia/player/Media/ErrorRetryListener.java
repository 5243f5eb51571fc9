package com.brivelia.player.Media;

import android.media.MediaPlayer;
import android.text.TextUtils;

class ErrorRetryListener implements OnErrorListener {
	
	final SurfaceVideoView videoView;
	/** Reloads made for retriedPath; another path starts again at 0. */
	private int retries;
	private String retriedPath;

	ErrorRetryListener(SurfaceVideoView videoView){
		this.videoView = videoView;
	}

	/**
	 * Code 100 or extra -1004 is treated as recoverable: the path is reloaded at the current
	 * position and the caller is not told, up to three times for one path; a fourth such error
	 * goes to the caller.
	 */
	public boolean onError(MediaPlayerControl mediaPlayer, int what, int extra) {
		if (!TextUtils.equals(retriedPath, videoView.videoPath)) {
			retriedPath = videoView.videoPath;
			retries = 0;
		}
		if (((what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) || (extra == MediaPlayer.MEDIA_ERROR_IO)) && (retries++ < 3)) {
			// Saved so PreparedAdapter seeks back here after the reload.
			videoView.pendingSeek = videoView.getPosition();
			videoView.setVideoPath(videoView.videoPath, videoView.headers);
			return true;
		}

		if (videoView.errorListener != null)
			videoView.errorListener.onError(mediaPlayer, what, extra);

		return false;
	}
}
