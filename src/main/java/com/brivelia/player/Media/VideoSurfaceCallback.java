/*
 * Links the surface lifecycle to the work thread: creation stores the holder and schedules one
 * open 300 ms later, a change hands the current surface to the player, and destruction clears the
 * holder and queues a release.
 */
package com.brivelia.player.Media;

import android.view.SurfaceHolder;

import com.brivelia.dev.common.io.LogUtil;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

	private final SurfaceVideoView videoView;

	VideoSurfaceCallback(SurfaceVideoView videoView) {
		this.videoView = videoView;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		LogUtil.logInfo("VideoView", "surface变更...." + holder);
		this.videoView.setSurface(this.videoView.surfaceHolder.getSurface());
	}

	public void surfaceCreated(SurfaceHolder holder) {
		LogUtil.logInfo("VideoView", "surface创建...." + holder);
		this.videoView.surfaceHolder = holder;
		// Dropping any pending open first means several creations within 300 ms open only one
		// player.
		this.videoView.workHandler.removeMessages(SurfaceVideoView.MSG_WORK_OPEN);
		this.videoView.workHandler.sendEmptyMessageDelayed(SurfaceVideoView.MSG_WORK_OPEN, 300L);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.logInfo("VideoView", "surface销毁....");
		this.videoView.surfaceHolder = null;
		this.videoView.release();
	}
}
