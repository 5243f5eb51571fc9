/*
 * Callback that takes a command string and returns true when it handled it.
 */
package com.almefen.remote;

public interface VoiceListener {
	public boolean onCommand(String command);
}
