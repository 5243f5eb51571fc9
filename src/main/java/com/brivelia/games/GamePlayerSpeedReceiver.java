/*
 * Broadcast receiver that stores the SPEED extra of the speed-changed action in the activity's
 * downloadSpeed; a missing extra stores 0, and other actions are ignored.
 */
package com.brivelia.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GamePlayerSpeedReceiver extends BroadcastReceiver
{
	final GamePlayerActivity activity;

	GamePlayerSpeedReceiver( GamePlayerActivity activity )
    {
		this.activity = activity;
    }

    @Override
    public void onReceive( Context context, Intent intent )
    {
        if( intent.getAction().equals( "myvst.intent.action.Speed_Changed_BROADCAST" ) )
        	activity.downloadSpeed = intent.getIntExtra( "SPEED", 0 );
    }
}
