/*
 * Sends one datagram to the controller's current remote address on port 31111; the address is read
 * when the task runs, not when it is posted.
 */
package com.almefen.remote;

import java.io.IOException;
import java.net.DatagramPacket;

class UnicastSender implements Runnable {
	private final byte[] data;
	private final RemoteController controller;

	UnicastSender(RemoteController controller, byte[] bytes) {
		this.controller = controller;
		data = bytes;
	}

	@Override
	public void run() {
		try {
			controller.controlSocket.send(new DatagramPacket(data, data.length, controller.remoteAddress,
					31111));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
