/*
 * Receives the voice events that ControlReader decodes from prefixed control datagrams.
 */
package com.almefen.remote;

public interface VoiceCallback {
	public void onSpeechStart();
	
	public void onVoiceLevel(int level);
	
	public void onResult(String text);
	
	public void onError(int code);
	
	public void onCancel();
	
}
