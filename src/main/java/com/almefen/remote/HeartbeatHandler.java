/*
 * Runs the timer-driven link protocol as delayed messages on the controller's handler. A ping
 * sends "[" every 2 s and arms a 10 s timeout that only a "]" reply clears. On timeout the
 * listener is told of the disconnect, and a client restarts scanning and resends "connect:" every
 * second until answered. Scanning multicasts "scan:" with the local IP every 5 s.
 */
package com.almefen.remote;

import android.os.Handler;
import android.os.Message;

class HeartbeatHandler extends Handler {
	final RemoteController controller;

	HeartbeatHandler(RemoteController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case RemoteController.msgPing:
			controller.sendToRemote("[".getBytes());
			removeMessages(RemoteController.msgPing);
			removeMessages(RemoteController.msgConnect);
			sendEmptyMessageDelayed(RemoteController.msgPing, 2000);
			// Arming only when absent keeps the deadline fixed at 10 s after the first unanswered
			// ping instead of sliding forward with each ping.
			if(!hasMessages(RemoteController.msgTimeout)){
				sendEmptyMessageDelayed(RemoteController.msgTimeout, 1000 * 10);
			}
			break;
		case RemoteController.msgTimeout:
			if(controller.listener != null) controller.listener.onDisconnected(0);
			removeMessages(RemoteController.msgPing);
			if(!controller.isServer){
				controller.startScan();
				sendEmptyMessage(RemoteController.msgConnect);
			}
			break;
		case RemoteController.msgScan:
			controller.sendMulticast(("scan:" + RemoteController.getLocalIp()).getBytes());
			sendEmptyMessageDelayed(RemoteController.msgScan, 1000 * 5);
			break;
		case RemoteController.msgScanFast:
			controller.sendMulticast(("scan:" + RemoteController.getLocalIp()).getBytes());
			sendEmptyMessageDelayed(RemoteController.msgScan, 1000);
			break;
		case RemoteController.msgConnect:
			controller.sendToRemote(("connect:" + RemoteController.getLocalIp()).getBytes());
			sendEmptyMessageDelayed(RemoteController.msgConnect, 1000);
			break;
		case RemoteController.msgStopConnect:
			 removeMessages(RemoteController.msgConnect);
			break;
		}
	}
}
