/*
 * Main-thread handler for the game player: message 1 starts playback of the URL in obj, 0 calls
 * resetPlayback, 2 shows the player error toast, and any other code is ignored.
 */
package com.brivelia.games;

import android.app.Activity;
import android.os.Message;

import com.brivelia.dev.common.widget.MessageToast;
import com.brivelia.games.util.ActivityHandler;

class GamePlayerHandler extends ActivityHandler
{
    final GamePlayerActivity activity;

	GamePlayerHandler( GamePlayerActivity activity, Activity realActivity )
    {
		super( realActivity );
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message message )
    {
        switch( message.what )
        {
        default:
            break;

        case 1: // '\001'
        	// obj is the URL posted by GamePlayerLoadThread; a null URL or a null videoView skips
        	// playback entirely.
        	String url = (String)message.obj;
            if(activity.videoView != null && url != null  )
            {
            	activity.videoView.setDecodeType(100);
            	activity.videoView.setVideoPath(url, null);
                // A positive seekPosition is a one-time seek target, cleared after use.
                if(activity.seekPosition > 0)
                {
                	activity.videoView.seekTo( activity.seekPosition);
                	activity.seekPosition = 0;
                }
            }
            break;

        case 0: // '\0'
            // GamePlayerListener sends 0 only after the layout is set, views are bound and
            // controllers are created, so resetPlayback runs with those in place.
            activity.resetPlayback();
            break;

        case 2: // '\002'
        	MessageToast.makeText( activity.context, R.string.player_error, 2000 ).show();
            break;
        }
    }
}
