/*
 * Handles the login and logout broadcasts that IdleTimerActivity registers. Login reloads uid and
 * level and starts the login timer; logout restores "-1" and "0" and stops it. Both then call
 * onLoginStateChanged, and other actions are ignored.
 */
package com.brivelia.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginStateReceiver extends BroadcastReceiver
{
		
	final IdleTimerActivity activity;
	
	LoginStateReceiver(IdleTimerActivity activity)
	{
		this.activity = activity;
		
	}
	
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if (action.equals("myvst.intent.action.BROADCAST_USER_LOGIN"))
		{
			activity.uid = UserInfoHelper.getUserId(activity.getApplicationContext());
			activity.userlevel = UserInfoHelper.getUserLevel(activity.getApplicationContext());
			activity.startLoginTimer();
			activity.onLoginStateChanged(true);
		}
		else if (action.equals("myvst.intent.action.BROADCAST_USER_LOGOUT"))
		{
			activity.uid = "-1";
			activity.userlevel = "0";
			activity.stopLoginTimer();
			activity.onLoginStateChanged(false);
		}
	}
}
