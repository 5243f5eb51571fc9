/*
 * Loops on the control socket, decoding each unicast datagram as UTF-8 and dispatching on its text
 * prefix. Heartbeat markers and the "connect:" handshake rearm or clear messages on the
 * controller's handler. "control:" commands go to the shared key-press task, voice prefixes go to
 * the voice callback, and anything else reaches the listener as raw bytes. Nothing is dispatched
 * while no listener is set, and any exception, such as the periodic receive timeout, is swallowed
 * before the next receive.
 */
package com.almefen.remote;

import android.util.Log;

import java.nio.charset.Charset;

class ControlReader implements Runnable {
	final RemoteController controller;

	ControlReader(RemoteController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		while (!controller.stopped) {
			try {
				byte[] data = controller.receiveUnicast();
				// Only the first getLength() bytes belong to this datagram, since one buffer is
				// reused for every receive.
				String received = new String(data, 0, controller.unicastPacket.getLength(), Charset.forName("UTF-8"));
				Log.d("ControlOperate", "single read-->"+received);
				if ("exit".equals(received)) continue;
				if (controller.listener != null) {
					// A server answers each "[" ping with "]" and pushes its 10 s timeout back, so
					// it reports a disconnect only after 10 s without pings.
					if (controller.isServer && received.startsWith("[")) {
						controller.sendToAddress("]".getBytes(), controller.unicastPacket.getAddress());
						controller.handler.removeMessages(controller.msgConnect);
						controller.handler.removeMessages(controller.msgTimeout);
						controller.handler.sendEmptyMessageDelayed(controller.msgTimeout, 1000 * 10);
					} else if (received.startsWith("]")) {
						controller.handler.removeMessages(controller.msgTimeout);
						controller.handler.removeMessages(controller.msgConnect);
					} else if (received.startsWith("connect:")) {
						controller.listener.onConnected(0);
						controller.stopScan();
						if (controller.isServer) {
							controller.setRemoteAddress(received.substring("connect:".length()));
							controller.handler.sendEmptyMessageDelayed(controller.msgTimeout, 1000 * 10);
							controller.sendToAddress("connect:".getBytes(), controller.unicastPacket.getAddress());
						} else {
							controller.handler.removeMessages(controller.msgConnect);
							controller.handler.removeMessages(controller.msgPing);
							controller.handler.sendEmptyMessage(controller.msgPing);
						}
					} else if (received.startsWith("control:")) {
						// The single shared task holds one command, so commands arriving within 50
						// ms of each other collapse to the last one.
						String command = received.substring("control:".length());
						controller.handler.removeMessages(controller.msgControl);
						controller.controlHandler.removeCallbacks(controller.controlTask);
						controller.controlTask.setCommand(command);
			        	controller.controlHandler.postDelayed(controller.controlTask, 50L);	
				    } else {
				    	if(controller.voiceListener != null ){
				    		if (received.startsWith("start:")) {
								controller.voiceListener.onSpeechStart();
							} else if (received.startsWith("voiceLevel:")) {
								String level = received.substring("voiceLevel:".length());
								// A non-numeric level throws NumberFormatException and the outer
								// catch drops the datagram.
								int voiceLevel = Integer.parseInt(level);
								controller.voiceListener.onVoiceLevel(voiceLevel);
							} else if(received.startsWith("result:")){
								String result = received.substring("result:".length());
								controller.voiceListener.onResult(result);
							} else if(received.startsWith("error:")){
								String errCode = received.substring("error:".length());
								controller.voiceListener.onError(Integer.parseInt(errCode));
							} else if(received.startsWith("cancel:")){
								controller.voiceListener.onCancel();
							} else {
								// Listeners get the reused receive buffer, which the next datagram
								// overwrites.
								controller.listener.onData(data, controller.unicastPacket.getLength());
							}
				    	} else {
				    		controller.listener.onData(data, controller.unicastPacket.getLength());
				    	}
				    }
				}
			} catch (Exception e) {
			}
		}
	}
}
