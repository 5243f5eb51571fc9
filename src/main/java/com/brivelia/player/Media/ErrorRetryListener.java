package com.brivelia.player.Media;

class ErrorRetryListener implements OnErrorListener {
	
	final VideoView2 videoView;

	ErrorRetryListener(VideoView2 videoView){
		this.videoView = videoView;
	}

	/**
	 * Code 100 or extra -1004 is treated as recoverable: the path is reloaded at the current
	 * position and the caller is not told.
	 */
	public boolean onError(MediaPlayerControl mediaPlayer, int arg1, int arg2) {
		if ((arg1 == 100) || (arg2 == -1004)) {
			// Saved so PreparedAdapter seeks back here after the reload.
			videoView.pendingSeek = videoView.getPosition();
			videoView.setVideoPath(videoView.videoPath, videoView.headers);
			return true;
		}

		if (videoView.errorListener != null)
			videoView.errorListener.onError(mediaPlayer, arg1, arg2);

		return false;
	}
}
