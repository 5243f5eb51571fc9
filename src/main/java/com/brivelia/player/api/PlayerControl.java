package com.brivelia.player.api;

/**
 * Player operations the seek controller calls; SeekController reads unregisterLoginReceiver as the
 * position and registerLoginReceiver as the duration, in milliseconds.
 */
public interface PlayerControl {

	boolean handleKeyCode(int keyCode);

	int launchSportApp();

	boolean isLocked();

	void notifyControlsHidden();

	void notifyControlsShown();

	long registerLoginReceiver();

	long unregisterLoginReceiver();
}
