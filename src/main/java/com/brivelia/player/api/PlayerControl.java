package com.brivelia.player.api;

/**
 * Player operations the seek controller calls; SeekController reads getCurrentPosition as the
 * position and getDuration as the duration, in milliseconds.
 */
public interface PlayerControl {

	boolean seekTo(int position);

	int getBufferPercentage();

	boolean isPlaying();

	void start();

	void pause();

	long getDuration();

	long getCurrentPosition();
}
