/*
 * Wraps the caller's prepared listener for SurfaceVideoView: after calling it, applies any seek
 * stored while the player was not ready, copies the player's video size into the view, and
 * reapplies the aspect mode when both sides are nonzero.
 */
package com.brivelia.player.Media;

class PreparedAdapter implements OnPreparedListener {
	
	final SurfaceVideoView videoView;

	PreparedAdapter(SurfaceVideoView videoView){
		this.videoView = videoView;
	}

	public void onPrepared(MediaPlayerControl mp) {
		if (videoView.preparedListener != null)
			videoView.preparedListener.onPrepared(mp);
		if (videoView.pendingSeek != 0L)
			videoView.seekTo(videoView.pendingSeek);
		videoView.videoWidth = videoView.mediaPlayer.getWidth();
		videoView.videoHeight = videoView.mediaPlayer.getHeight();
		if ((videoView.videoWidth != 0) && (videoView.videoHeight != 0))
			videoView.setAspectRatio(videoView.aspectRatio);
		// Playback resumes only if start was asked for before preparing finished.
		if (videoView.getTargetState() == MediaPlayerControl.STATE_STARTED)
			videoView.start();
	}
}
