/*
 * Callback for NetworkReceiver, told when connectivity flips and when connectivity or network type
 * changes.
 */
package com.brivelia.games.network;

public interface NetworkListener {
	void onConnectionChanged(boolean isConnected);
	void onNetworkStateChanged(boolean isConnected, int netType);
}
