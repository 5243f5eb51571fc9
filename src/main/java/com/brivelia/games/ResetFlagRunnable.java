/*
 * Clears the activity's exitHintShown flag whenever it runs; it holds no other state.
 */
package com.brivelia.games;

class ResetFlagRunnable implements Runnable {

	final EventsActivity activity;

	ResetFlagRunnable(EventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitHintShown = false;
	}

}
