/*
 * Runs SurfaceVideoView's queued commands one at a time on the view's work thread, in the order
 * they were sent. Commands other than open and seek are logged and dropped while no player exists
 * or playerReady is false. Any throwable from a command is printed and swallowed, so the thread
 * keeps handling later messages.
 */
package com.brivelia.player.Media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.brivelia.dev.common.io.LogUtil;

class WorkHandler extends Handler {
	
	final SurfaceVideoView videoView;

	public WorkHandler(SurfaceVideoView videoView, Looper looper) {
		super(looper);
		this.videoView = videoView;
	}

	public void handleMessage(Message msg) {
		// Only open and seek go through without a ready player; a seek made early
		// is stored as pendingSeek.
		if ((msg.what != SurfaceVideoView.MSG_WORK_OPEN) && (msg.what != SurfaceVideoView.MSG_WORK_SEEKTO) && ((this.videoView.mediaPlayer == null) || (!this.videoView.playerReady))) {
			Log.e("VideoView", String.format("无意义的操作 --> msg what = 0x%X ", new Object[]{Integer.valueOf(msg.what)}));
			return;
		}
		try {
			switch (msg.what) {
			case SurfaceVideoView.MSG_WORK_OPEN:
				this.videoView.openVideo();
				break;
			case SurfaceVideoView.MSG_WORK_SUSPEND:
				if (this.videoView.mediaPlayer != null)
					this.videoView.mediaPlayer.suspend();
				break;
			case SurfaceVideoView.MSG_WORK_RELEASE:
				this.videoView.playerReady = false;
				if (this.videoView.mediaPlayer != null)
					this.videoView.mediaPlayer.release();
				// A release message that carries any object reopens a player afterwards; the
				// view's own release sends none.
				if (msg.obj != null)
					sendEmptyMessage(SurfaceVideoView.MSG_WORK_OPEN);
				break;
			case SurfaceVideoView.MSG_WORK_RESET:
				if (this.videoView.mediaPlayer != null)
					this.videoView.mediaPlayer.reset();
				break;
			case SurfaceVideoView.MSG_WORK_SEEKTO:
				// Clearing seekTarget first makes getPosition report the player's position again,
				// even when the seek is only deferred.
				this.videoView.seekTarget = 0L;

				// The target travels in msg.obj and is parsed from its string form, so a Long from
				// seekTo arrives unchanged.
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
			case SurfaceVideoView.MSG_WORK_START:
				if ((this.videoView.mediaPlayer != null) && (this.videoView.isInPlaybackState()))
					this.videoView.mediaPlayer.start();
				break;
			case SurfaceVideoView.MSG_WORK_PAUSE:
				if ((this.videoView.mediaPlayer != null) && (this.videoView.isPlaying()))
					this.videoView.mediaPlayer.pause();
				break;
			case SurfaceVideoView.MSG_WORK_SET_PATH:
				Log.d("VideoView", "real MSG_WORK_SET_PATH ");
				// Reset, then surface, then path, so the player reloads on the current surface;
				// with no surface yet, the path waits for openVideo, which resends this message.
				if ((this.videoView.mediaPlayer != null) && (this.videoView.surfaceHolder != null)) {
					this.videoView.mediaPlayer.reset();
					this.videoView.setSurface(this.videoView.surfaceHolder.getSurface());
					this.videoView.mediaPlayer.setVideoPath(this.videoView.videoPath, this.videoView.headers);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
