/*
 * A FrameLayout that hosts one player view at a time, either VideoPlayerView built on BVideoView
 * or SurfaceVideoView, and forwards each MediaPlayerControl call to it. When there is no player,
 * the state, position, duration and playing getters answer idle, 0, -1 or false. initView reads
 * the stored decoder setting, and applyDecodeType picks the player, creates or reuses it and
 * attaches it. It then re-registers the remembered listeners and reloads the last path, so a
 * decoder switch keeps callbacks and content. Key and touch events reach the ControllerManager
 * first, and window attach and detach lock and unlock it.
 */
package com.brivelia.player.Media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.baidu.cyberplayer.core.BVideoView;
import com.brivelia.loader.SoLoader;
import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.dev.common.prefs.AppSettings;
import com.brivelia.dev.common.io.LogUtil;
import com.brivelia.player.controller.ControllerManager;
import com.brivelia.player.loader.CoreLoader;

import java.util.Map;

public class VideoView extends FrameLayout implements MediaPlayerControl {

	/**
	 * Set by applyDecodeType to one of the two cached instances below.
	 */
	MediaPlayerControl mediaPlayer = null;
	private ControllerManager mediaController;
	private OnCompletionListener completionListener;
	private OnPreparedListener preparedListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;
	private OnTimedTextChangedListener timedTextListener;
	private OnBufferingUpdateListener bufferingListener;
	private OnSeekCompleteListener seekCompleteListener;
	private SurfaceVideoView tvPlayer;
	private VideoPlayerView bdPlayer;
	/**
	 * Tracks window attachment, so a controller set while the view is already on screen is locked
	 * at once.
	 */
	private boolean attached;
	private float rate;
	/**
	 * Last non-empty path accepted by setVideoPath. suspend and reset clear it, and
	 * applyDecodeType reloads it into the new player.
	 */
	private String videoPath = null;

	private VideoType videoType = VideoType.BVIDEO;
	/**
	 * Static, so it is shared by every VideoView in the process. The warm-up in createPlayer
	 * happens at most once, and only if the first player created by any instance is the BVideoView
	 * one.
	 */
	private static boolean firstInitPending = true;
	/**
	 * 101 selects the BVideoView-based player and 100 selects SurfaceVideoView; initView replaces this
	 * default with the stored setting.
	 */
	private int decodeType = 102;

	public VideoView(Context context) {
		super(context);
		initView();
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * The given type is overwritten during initView, because applyDecodeType derives it from
	 * SoLoader's play type.
	 */
	public VideoView(Context context, VideoType videoType) {
		super(context);
		this.videoType = videoType;
		initView();
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Creates each player lazily and keeps it, so switching back reuses the earlier instance.
	 * Asking for the BVideoView type returns null when play type is not 0 or the core is not
	 * installed and no instance exists yet.
	 */
	private MediaPlayerControl createPlayer(boolean isBDType) {
		if (SoLoader.getPlayType() == 0) {
			if (bdPlayer == null && CoreLoader.isCoreInstalled(getContext())) {
				// The library directory and keys must be set before the first VideoPlayerView is
				// created.
				BVideoView.setNativeLibsDirectory(getContext().getFilesDir().getAbsolutePath());
				BVideoView.setAKSK(CoreLoader.apiKey, CoreLoader.apiSecret);
				bdPlayer = new VideoPlayerView(getContext());
				// The sleep blocks the calling thread for 500 ms.
				if (firstInitPending) {
					// warm up the player once with a dummy path
					bdPlayer.setVideoPath("http://test.vip.com", null);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				firstInitPending = false;
			}
		}
		MediaPlayerControl player;
		if (isBDType) {
			player = bdPlayer;
		} else {
			if (tvPlayer == null) {
				tvPlayer = new SurfaceVideoView(getContext());
				firstInitPending = false;
			}
			player = tvPlayer;
		}
		return player;
	}

	private void initView() {
		decodeType = AppSettings.getPlayerDecoder(getContext());
		setKeepScreenOn(true);
		setFocusable(true);
		applyDecodeType(decodeType);
	}

	/**
	 * Settles on a type and normalizes decodeType to 100 or 101. For example, a stored 102, or any
	 * value other than 101, gives SurfaceVideoView and 100. 101 with play type 0 and the core
	 * installed gives VideoPlayerView and 101.
	 */
	private synchronized void applyDecodeType(int decoderType) {
		videoType = SoLoader.getPlayType() == 0 ? VideoType.BVIDEO
				: VideoType.TVIDEO;
		// The old player is released and hidden but stays a child view, so a later switch back can
		// show it again.
		if (mediaPlayer != null && mediaPlayer instanceof View) {
			mediaPlayer.release();
			((View) mediaPlayer).setVisibility(View.GONE);
		}

		decodeType = decoderType;
		Log.d("videoview", "mDecodeType=" + decodeType + ",mCurrentType="
				+ videoType);
		// The Baidu player is used only when both the play type and the decoder ask for it; every
		// other combination falls back to SurfaceVideoView with decoder 100.
		if (videoType == VideoType.BVIDEO
				&& decodeType == 101) {

			// 兼容问题,判断是否允许调用百度
			if (!CoreLoader.isCoreInstalled(getContext())) {
				Log.d("videoview", "so is not init MineVideoView");
				videoType = VideoType.TVIDEO;
				mediaPlayer = createPlayer(false);
				decodeType = 100;
			} else {
				Log.d("videoview", "BDViedeoView");
				videoType = VideoType.BVIDEO;
				mediaPlayer = createPlayer(true);
				decodeType = 101;
			}
		} else {
			Log.d("videoview", "MineVideoView");
			videoType = VideoType.TVIDEO;
			mediaPlayer = createPlayer(false);
			decodeType = 100;
		}
		// The parent check keeps a reused player from being added twice, since addView throws for
		// a view that already has a parent.
		if (mediaPlayer instanceof View
				&& ((View) mediaPlayer).getParent() == null) {
			addView((View) mediaPlayer, new android.widget.FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (mediaPlayer instanceof View) {
			((View) mediaPlayer).setVisibility(View.VISIBLE);
		}
		// Each setter stores its value and forwards it to the new player, so listeners set before
		// a switch survive it.
		setOnTimedTextChangedListener(timedTextListener);
		setOnInfoListener(infoListener);
		setOnErrorListener(errorListener);
		setOnCompletionListener(completionListener);
		setOnPreparedListener(preparedListener);
		setOnBufferingUpdateListener(bufferingListener);
		setOnSeekCompleteListener(seekCompleteListener);
		// Headers are not stored, so this reload passes null.
		if (!TextUtils.isEmpty(videoPath)) {
			setVideoPath(videoPath, null);
		}
	}

	/**
	 * Anchors the controller to the parent view when there is one, otherwise to this view.
	 */
	private void attachController() {
		if (this.mediaController != null) {
			View anchorView = this.getParent() instanceof View ? (View) this
					.getParent() : this;

			this.mediaController.setAnchor(anchorView);

			if (this.attached && !this.mediaController.isLocked()) {
				this.mediaController.lock();
			}
		}
	}

	/**
	 * The value goes to SurfaceVideoView.setAspectRatio for TVIDEO and otherwise to
	 * VideoPlayerView.setScalingMode, with the cast chosen by videoType.
	 */
	public void setAspectRatio(int aspectRatio) {
		if (mediaPlayer != null) {
			if (videoType == VideoType.TVIDEO) {
				((SurfaceVideoView) mediaPlayer).setAspectRatio(aspectRatio);
			} else {
				((VideoPlayerView) mediaPlayer).setScalingMode(aspectRatio);
			}
		}
	}

	@Override
	public void seekTo(long pos) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(pos);
		}
	}

	@Override
	public void setVideoPath(String path, Map headers) {
		LogUtil.logDebug("VideoView", "setVideoPath =" + path);
		// Empty paths are ignored and leave the stored path unchanged. With no player yet, the
		// path is not stored either.
		if (!TextUtils.isEmpty(path) && mediaPlayer != null) {
			videoPath = path;
			mediaPlayer.setVideoPath(videoPath, headers);
		}
	}

	@Override
	public boolean isInPlaybackState() {
		return mediaPlayer.isInPlaybackState();
	}

	@Override
	public void suspend() {
		// Clearing the path stops a later decoder switch from reloading it; release keeps it.
		videoPath = null;
		if (mediaPlayer != null) {
			mediaPlayer.suspend();
		}
	}

	@Override
	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	/**
	 * The controller sees the event first, and when it returns true the event is consumed and
	 * never reaches the child players.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (this.mediaController != null) {
			if (!this.mediaController.onKeyEvent(event)) {
				return super.dispatchKeyEvent(event);
			} else {
				return true;
			}
		} else {

			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (this.mediaController != null) {
			if (!this.mediaController.onTouchEvent(event)) {
				return super.dispatchTouchEvent(event);
			} else {
				return true;
			}
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

	@Override
	public void reset() {
		videoPath = null;
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
	}

	@Override
	public int getCurrentState() {
		return mediaPlayer != null ? mediaPlayer.getCurrentState() : STATE_IDLE;
	}

	/**
	 * Recomputes the value from videoType instead of returning the field, so the result follows
	 * setVideoType.
	 */
	public int getDecodeType() {
		decodeType = videoType == VideoType.BVIDEO ? 101
				: 100;
		return decodeType;
	}

	public MediaPlayerControl getMediaPlayer() {
		return mediaPlayer;
	}

	@Override
	public long getPosition() {
		return mediaPlayer != null ? mediaPlayer.getPosition() : 0;
	}

	@Override
	public int getTargetState() {
		return mediaPlayer != null ? mediaPlayer.getTargetState() : STATE_IDLE;
	}

	@Override
	public long getVideoDuration() {
		return mediaPlayer != null ? mediaPlayer.getVideoDuration() : -1;
	}

	public VideoType getVideoType() {
		return videoType;
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	/**
	 * Locking follows window attachment and pairs with the unlock in onDetachedFromWindow.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.attached = true;
		if (this.mediaController != null && !this.mediaController.isLocked()) {
			this.mediaController.lock();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LogUtil.logInfo("----------------------------------------------------------------------------------------=-sdfsdfsdfsdfsd");
		this.attached = false;

		if (this.mediaController != null && this.mediaController.isLocked()) {
			this.mediaController.unlock();
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	/**
	 * Compares with the normalized 100 or 101. So passing 102 while on 100 still rebuilds,
	 * releasing SurfaceVideoView and reusing it with the path reloaded.
	 */
	public void setDecodeType(int decodeType) {
		Log.d("videoview", "setDecodeType =" + decodeType);
		if (decodeType != this.decodeType) {
			applyDecodeType(decodeType);
		}
	}

	/**
	 * The old controller is hidden and unlocked before the swap so it is not left locked on this
	 * view.
	 */
	public void setMediaController(ControllerManager controller) {
		if (this.mediaController != null) {
			this.mediaController.hideCurrent();
			this.mediaController.unlock();
		}

		this.mediaController = controller;
		this.attachController();
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		this.bufferingListener = listener;
		if (mediaPlayer != null) {
			mediaPlayer.setOnBufferingUpdateListener(listener);
		}
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		this.completionListener = listener;
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(listener);
		}
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		this.errorListener = listener;
		if (mediaPlayer != null) {
			mediaPlayer.setOnErrorListener(listener);
		}
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		this.infoListener = listener;
		if (mediaPlayer != null) {
			mediaPlayer.setOnInfoListener(listener);
		}
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		this.preparedListener = listener;
		if (mediaPlayer != null) {
			mediaPlayer.setOnPreparedListener(listener);
		}
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
		this.seekCompleteListener = l;
		if (mediaPlayer != null) {
			mediaPlayer.setOnSeekCompleteListener(l);
		}
	}

	@Override
	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener) {
	}

	@Override
	public void setRate(float rate) {
		if (mediaPlayer != null) {
			mediaPlayer.setRate(rate);
		}
	}

	@Override
	public void setSubtitleOffset(long subTitleOffset) {
		if (mediaPlayer != null) {
			mediaPlayer.setSubtitleOffset(subTitleOffset);
		}
	}

	@Override
	public void setSurface(Surface surface) {
		// Only SurfaceVideoView accepts an external surface; invalid surfaces are dropped.
		if (videoType != VideoType.TVIDEO || mediaPlayer == null
				|| surface == null) {
			return;
		}
		if (surface.isValid()) {
			mediaPlayer.setSurface(surface);
		}
	}

	/**
	 * Only records the type and does not swap the player; the next applyDecodeType derives the
	 * type again from the play type.
	 */
	public void setVideoType(VideoType videoType) {
		this.videoType = videoType;
	}

	@Override
	public void start() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	@Override
	public void setOnTimedTextChangedListener(OnTimedTextChangedListener l) {
		// Stored so that applyDecodeType passes it to the next player too.
		this.timedTextListener = l;
		if (mediaPlayer != null) {
			mediaPlayer.setOnTimedTextChangedListener(l);
		}
	}

}
