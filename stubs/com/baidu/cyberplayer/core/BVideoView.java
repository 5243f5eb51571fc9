package com.baidu.cyberplayer.core;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the native player view of the Baidu CyberPlayer core, which is not served. It plays
 * nothing: it keeps the state it is given and calls its listeners back (prepared on start, seek
 * complete on seek, completion when a loaded stream is stopped). The player only picks it when the
 * core is installed in the app's files dir, which it never is here.
 */
public class BVideoView extends View {

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(int what, int extra);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete();
	}

	public interface OnPlayingBufferCacheListener {
		void onPlayingBufferCache(int percent);
	}

	private static String nativeLibsDirectory;
	private String path;
	private boolean playing;
	private int position;
	private int decodeMode;
	private int scalingMode;
	private OnCompletionListener completionListener;
	private OnPreparedListener preparedListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;
	private OnSeekCompleteListener seekCompleteListener;
	private OnPlayingBufferCacheListener bufferCacheListener;

	public BVideoView(Context context) {
		super(context);
	}

	public static void setNativeLibsDirectory(String dir) {
		nativeLibsDirectory = dir;
	}

	/** The keys are not checked here: there is no core to unlock. */
	public static void setAKSK(String ak, String sk) {
	}

	public void setVideoPath(String path) {
		this.path = path;
		this.position = 0;
	}

	public void start() {
		if (path != null && !playing) {
			playing = true;
			if (preparedListener != null) {
				preparedListener.onPrepared();
			}
		}
	}

	public void pause() {
		playing = false;
	}

	public void resume() {
		if (path != null) {
			playing = true;
		}
	}

	public void stopPlayback() {
		boolean loaded = path != null;
		path = null;
		playing = false;
		position = 0;
		if (loaded && completionListener != null) {
			completionListener.onCompletion();
		}
	}

	/** Position in seconds. */
	public void seekTo(double seconds) {
		position = (int) seconds;
		if (seekCompleteListener != null) {
			seekCompleteListener.onSeekComplete();
		}
	}

	/** Seconds. */
	public int getCurrentPosition() {
		return position;
	}

	/** Seconds; nothing is decoded, so no duration is known. */
	public int getDuration() {
		return 0;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setDecodeMode(int mode) {
		decodeMode = mode;
	}

	public void setVideoScalingMode(int mode) {
		scalingMode = mode;
	}

	public void showCacheInfo(boolean show) {
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public void setOnInfoListener(OnInfoListener l) {
		infoListener = l;
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
		seekCompleteListener = l;
	}

	public void setOnPlayingBufferCacheListener(OnPlayingBufferCacheListener l) {
		bufferCacheListener = l;
	}
}
