package com.brivelia.player.Media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.brivelia.dev.common.io.LogUtil;

/**
 * Runs player commands one at a time on the work thread and catches every Throwable so a failing
 * player cannot stop the loop.
 */
class WorkHandler extends Handler {
	
	final SurfaceVideoView videoView;

	public WorkHandler(SurfaceVideoView videoView, Looper paramLooper) {
		super(paramLooper);
		this.videoView = videoView;
	}

	public void handleMessage(Message msg) {
		// Only open (65536) and seek (65538) go through without a ready player; a seek made early
		// is stored as pendingSeek.
		if ((msg.what != 65536) && (msg.what != 65538) && ((this.videoView.mediaPlayer == null) || (!this.videoView.playerReady))) {
			Log.e("VideoView", String.format("无意义的操作 --> msg what = 0x%X ", new Object[]{Integer.valueOf(msg.what)}));
			return;
		}
		try {
			switch (msg.what) {
			case 65536:
				this.videoView.openVideo();
				break;
			case 65540:
				if (this.videoView.mediaPlayer != null)
					this.videoView.mediaPlayer.suspend();
				break;
			case 65542:
				this.videoView.playerReady = false;
				if (this.videoView.mediaPlayer != null)
					this.videoView.mediaPlayer.release();
				// A non-null obj asks for a reopen after release; release() sends no obj.
				if (msg.obj != null)
					sendEmptyMessage(65536);
				break;
			case 65537:
				if (this.videoView.mediaPlayer != null)
					this.videoView.mediaPlayer.reset();
				break;
			case 65538:
				this.videoView.seekTarget = 0L;

				// msg.obj must hold the millisecond value; seekTo passes it as a boxed long.
				long l = Long.valueOf(msg.obj.toString()).longValue();
				if ((this.videoView.mediaPlayer == null) || (!this.videoView.isInPlaybackState())) {
					this.videoView.pendingSeek = l;
					break;
				}
				LogUtil.logInfo("seekTo ====>" + l);
				this.videoView.mediaPlayer.seekTo(l);
				this.videoView.seekTarget = 0L;
				this.videoView.pendingSeek = 0L;
				break;
			case 65539:
				if ((this.videoView.mediaPlayer != null) && (this.videoView.isInPlaybackState()))
					this.videoView.mediaPlayer.start();
				break;
			case 65541:
				if ((this.videoView.mediaPlayer != null) && (this.videoView.isPlaying()))
					this.videoView.mediaPlayer.pause();
				break;
			case 65543:
				Log.d("VideoView", "real MSG_WORK_SET_PATH ");
				if ((this.videoView.mediaPlayer != null) && (this.videoView.surfaceHolder != null)) {
					// Reset, then surface, then path: the player is reset before it gets the
					// surface and path again.
					this.videoView.mediaPlayer.reset();
					this.videoView.setSurface(this.videoView.surfaceHolder.getSurface());
					this.videoView.mediaPlayer.setVideoPath(this.videoView.videoPath, this.videoView.headers);
				}
			}
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
	}
}
