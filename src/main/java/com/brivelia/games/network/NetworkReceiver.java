/*
 * Tracks the device's active network by caching its connected state and type from
 * ConnectivityManager at construction, then comparing each connectivity broadcast against that
 * cache. Only real changes reach the listener. The cache is overwritten after the callbacks, so
 * during a callback the arguments carry the new values while the receiver's fields still hold the
 * old ones.
 */
package com.brivelia.games.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {
	
	private boolean connected = false;
	/**
	 * -1 means no active network, matching the value onReceive uses when getActiveNetworkInfo
	 * returns null, so losing the network also counts as a type change.
	 */
	private int networkType = -1;
	private ConnectivityManager connectivityManager = null;
	private NetworkListener listener = null;

	public NetworkReceiver(Context context, NetworkListener listener) {
		super();
		this.listener = listener;
		connectivityManager = 
				(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		updateNetworkState();
	}
	
	/**
	 * Only ever sets connected to true and relies on its false initial value, which holds because
	 * the constructor is the only caller.
	 */
	private void updateNetworkState() {
		NetworkInfo curNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (curNetworkInfo != null) {
			networkType = curNetworkInfo.getType();
			if(curNetworkInfo.isConnectedOrConnecting()) {
				connected = true;
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			boolean connectedChanged = false;
			boolean networkTypeChanged = false;
			
			NetworkInfo curNetworkInfo = connectivityManager.getActiveNetworkInfo();
			boolean tmpConnected = false;
			int tmpNetType = -1;
			
			if (curNetworkInfo != null) {
				int type = curNetworkInfo.getType();
				tmpNetType = type;
				
				if(curNetworkInfo.isConnectedOrConnecting()) {
					tmpConnected = true;
				}	
			}
			
			if (tmpNetType != networkType) {
				networkTypeChanged = true;
			}
			
			if (connected != tmpConnected) {
				connectedChanged = true;
			}
			
			// A Wi-Fi to mobile switch with both connected leaves connected unchanged, so only
			// onNetworkStateChanged(true, mobile type) fires, while a disconnect fires both
			// callbacks.
			if (connectedChanged && listener != null) {
				listener.onConnectionChanged(tmpConnected);
			}
			
			if ((connectedChanged || networkTypeChanged) && listener != null) {
				listener.onNetworkStateChanged(tmpConnected, tmpNetType);
			}
			
			connected = tmpConnected;
			networkType = tmpNetType;
		}
	}

}
