/*
 * Runs the activity's loadEvents on a background thread, started by message 1.
 */
package com.brivelia.games;

class LoadEventsThread extends Thread {

	final EventsHandler handler;

	LoadEventsThread(EventsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.loadEvents();
	}

}
