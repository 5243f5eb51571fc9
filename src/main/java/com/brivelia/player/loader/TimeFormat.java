package com.brivelia.player.loader;

import java.util.Locale;

/**
 * Formats play times for the seek panel.
 */
public class TimeFormat {

	/**
	 * Milliseconds as HH:MM:SS, e.g. 3725000 gives 01:02:05; a negative time (duration not known
	 * yet) shows as 00:00:00.
	 */
	public static String formatDuration(long millis) {
		// The part below a second is dropped, so 59999 gives 00:00:59; hours do not wrap at 24.
		long seconds = Math.max(0, millis) / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
