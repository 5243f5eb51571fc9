/*
 * Posted when the idle countdown ends; it starts the screen saver only if the activity allows it
 * and its timer is enabled.
 */
package com.brivelia.launcher;

class ScreenSaverRunnable implements Runnable {
	
	final IdleTimerActivity activity;
	
	ScreenSaverRunnable(IdleTimerActivity activity){
		this.activity = activity;
	}

		public void run (){
			if(activity.canStartScreenSaver() && activity.isTimerEnabled()){
				activity.startScreenSaver();
			}
		}
}
