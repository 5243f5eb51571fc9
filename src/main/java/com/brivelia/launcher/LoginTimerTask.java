/*
 * Runs every 30 minutes on the Timer's thread. It posts a synchronous login report with the login
 * cookie, then restarts the local count whatever the result by zeroing login_time and resetting
 * loginStartTime. A JSON reply with suc equal to -2 clears the stored login and broadcasts a
 * logout, which LoginStateReceiver handles by stopping the timer.
 */
package com.brivelia.launcher;

import android.content.Intent;
import android.os.SystemClock;

import com.brivelia.dev.common.prefs.PrefsStore;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTimerTask extends TimerTask
{
		
	final IdleTimerActivity activity;
	
	LoginTimerTask(IdleTimerActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		String result = UserInfoHelper.postSyncRequest(
				activity.getApplicationContext(),
				"login",
				false, 30 * 60,
				UserInfoHelper.getLoginCookie(activity.getApplicationContext()));
		PrefsStore.putInt("login_time", 0);
		activity.loginStartTime = SystemClock.elapsedRealtime();
		if (result != null)
		{
			try
			{
				JSONObject json = new JSONObject(result);
				if (json.has("suc"))
				{
					if (json.getInt("suc") == -2)
					{
						UserInfoHelper.clearLoginInfo(activity.getApplicationContext());
						Intent intent = new Intent("myvst.intent.action.BROADCAST_USER_LOGOUT");
						activity.getApplicationContext().sendBroadcast(intent);
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
