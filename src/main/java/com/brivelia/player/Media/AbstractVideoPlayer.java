/*
 * Base class for the player implementations. It stores the listeners registered through the
 * MediaPlayerControl setters, plus the current and target state, both starting at STATE_IDLE.
 * postPrepared, postError, postInfo and postCompletion each wrap their event in a task object
 * built with this player and hand it to runOnHandler, which runs it on the main thread.
 * postDelayedEvent and postBufferingEndCheck instead always wait 500 ms on mainHandler first.
 */
package com.brivelia.player.Media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class AbstractVideoPlayer implements MediaPlayerControl {
	protected OnCompletionListener completionListener;
	protected OnPreparedListener preparedListener;
	protected OnErrorListener errorListener;
	protected OnInfoListener infoListener;
	protected OnBufferingUpdateListener bufferingListener;
	protected OnVideoSizeChangedListener videoSizeListener;
	protected OnSeekCompleteListener seekCompleteListener;
	private SubtitleController subtitleController;
	protected int currentState;
	protected Context context;
	protected Handler handler;
	protected int targetState;
	protected OnTimedTextChangedListener timedTextListener;
	/**
	 * Bound to the main looper like handler; used only by the two delayed posts.
	 */
	Handler mainHandler;

	/**
	 * Sends onInfo with extra fixed at 0 after 500 ms. The listener is read when the delay ends,
	 * so a listener set in the meantime gets the event and a null one drops it.
	 */
	void postDelayedEvent(final MediaPlayerControl p, final int what,
			final Bundle bundle) {
		this.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (infoListener != null) {
					infoListener.onInfo(p, what, 0, bundle);
				}

			}
		}, 500L);
	}

	public AbstractVideoPlayer(Context context) {
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.context = context;
		this.handler = new Handler(Looper.getMainLooper());
		this.currentState = STATE_IDLE;
		this.targetState = STATE_IDLE;
	}

	protected void postPrepared(final MediaPlayerControl mp) {
		runOnHandler(new PreparedTask(this, mp));
	}

	protected void postError(final MediaPlayerControl mp,
			final int what, final int extra) {
		runOnHandler(new ErrorTask(this, mp, what, extra));
	}

	/**
	 * Watches a buffering start (701) until playback runs again, then reports 702.
	 */
	void postBufferingEndCheck(MediaPlayerControl mp, int extra, Bundle bundle) {
		mainHandler.postDelayed(new BufferingEndChecker(this, mp, extra, bundle), 500);
	}

	/**
	 * On the main thread the task runs inline and finishes before this returns. From any other
	 * thread it is queued and runs later.
	 */
	public void runOnHandler(Runnable runnable) {
		Looper l = Looper.getMainLooper();
		if (Thread.currentThread() != l.getThread()) {
			this.handler.post(runnable);
		} else {
			runnable.run();
		}
	}

	/**
	 * Always returns true, even when the task has only been queued.
	 */
	protected boolean postInfo(final MediaPlayerControl mp,
			final int what, final int extra, final Bundle extras) {
		runOnHandler(new InfoTask(this, mp, what, extra, extras));

		return true;
	}

	@Override
	public boolean isInPlaybackState() {
		return currentState != STATE_ERROR
				&& currentState != STATE_IDLE
				&& currentState != STATE_PREPARING;
	}

	protected void postCompletion() {
		runOnHandler(new CompletionTask(this));
	}

	@Override
	public int getCurrentState() {
		return currentState;
	}

	@Override
	public int getTargetState() {
		return targetState;
	}

	/**
	 * Any state other than error, idle and preparing counts as playing here.
	 */
	@Override
	public boolean isPlaying() {
		return isInPlaybackState();
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		this.bufferingListener = listener;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		this.completionListener = listener;
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		this.errorListener = listener;
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		this.infoListener = listener;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		this.preparedListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
		this.seekCompleteListener = l;
	}

	@Override
	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener) {
		this.videoSizeListener = listener;
	}

	/**
	 * Does nothing while no subtitle controller is set.
	 */
	@Override
	public void setSubtitleOffset(long subTitleOffset) {
		if (this.subtitleController != null) {
			this.subtitleController.setPosition(subTitleOffset);
		}
	}

	@Override
	public void setOnTimedTextChangedListener(OnTimedTextChangedListener l) {
		this.timedTextListener = l;
	}
}
