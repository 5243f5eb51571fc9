/*
 * Sends one datagram to the multicast group on port 31110, the port the controller's multicast
 * socket binds, so every peer's reader receives it; failures are printed.
 */
package com.almefen.remote;

import java.io.IOException;
import java.net.DatagramPacket;

class MulticastSender implements Runnable {
	private final byte[] data;
	final RemoteController controller;

	MulticastSender(RemoteController controller, byte[] data) {
		this.controller = controller;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			controller.multicastSocket.send(new DatagramPacket(data, data.length, controller.multicastGroup,
					31110));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
