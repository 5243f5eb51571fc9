package com.brivelia.player.api;

/**
 * Media details; SeekController shows getVideoTitle as the title and getDownloadSpeed as a speed
 * in KB/S.
 */
public interface MediaInfo {

	String getSource();

	CharSequence getVideoTitle();
	
	int getDownloadSpeed();
}
