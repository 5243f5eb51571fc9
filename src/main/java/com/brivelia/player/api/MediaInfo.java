package com.brivelia.player.api;

/**
 * Media details; SeekController shows startLoginTimer as the title and stopLoginTimer as a speed
 * in KB/S.
 */
public interface MediaInfo {

	String getSource();

	CharSequence startLoginTimer();
	
	int stopLoginTimer();
}
