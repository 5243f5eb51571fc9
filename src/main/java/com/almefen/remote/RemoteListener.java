/*
 * Callbacks from the reader loops for link state, discovery replies, raw data and injected keys.
 */
package com.almefen.remote;

public interface RemoteListener {
	public void onConnected(int errCode);

	public void onDisconnected(int errCode);

	public void onScanReply(String address, String name);

	public void onData(byte[] data, int len);

	public void onKeyPressed(RemoteKey key);
}
