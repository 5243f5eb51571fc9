/*
 * Loops on the multicast socket handling discovery: a server answers each "scan:" with a multicast
 * "scanReply:<ip>|<brand product>", and any peer passes replies to the listener's onScanReply.
 */
package com.almefen.remote;

class MulticastReader implements Runnable {
	final RemoteController controller;

	MulticastReader(RemoteController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		while (!controller.stopped) {
			try {
				byte[] data = controller.receiveMulticast();
				String received = new String(data, 0, controller.multicastPacket.getLength());
				if (received != null && controller.listener != null) {
					if (received.startsWith("scan:")) {
						if (controller.isServer) {
							controller
									.sendMulticast(("scanReply:" + RemoteController.getLocalIp() + "|" + controller.getDeviceName())
											.getBytes());
						}
					} else if (received.startsWith("scanReply:")){
						received = received.substring("scanReply:".length());
						String[] ipName = received.split("\\|");
						controller.listener.onScanReply(ipName[0], ipName[1]);
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
