/*
 * Sends one datagram to a fixed address on the control port 31111, running on the controller's
 * write thread; a send failure is printed and that datagram is dropped.
 */
package com.almefen.remote;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

class AddressedSender implements Runnable {
	private final byte[] data;
	private final InetAddress address;
	private final RemoteController controller;

	AddressedSender(RemoteController controller, byte[] bytes, InetAddress inetAddress) {
		this.controller = controller;
		data = bytes;
		address = inetAddress;
	}

	@Override
	public void run() {
		try {
			controller.controlSocket.send(new DatagramPacket(data, data.length, address,
					31111));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
