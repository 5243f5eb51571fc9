/*
 * Broadcast receiver tied to one IdleTimerActivity: any broadcast it receives finishes that
 * activity, and any exception thrown by finish is printed.
 */
package com.brivelia.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishReceiver extends BroadcastReceiver {
	
	final IdleTimerActivity activity;
	
	public FinishReceiver(IdleTimerActivity activity){
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
