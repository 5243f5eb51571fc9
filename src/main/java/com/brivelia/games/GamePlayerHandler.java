package com.brivelia.games;

import android.app.Activity;
import android.os.Message;

import com.brivelia.dev.common.widget.MessageToast;
import com.brivelia.games.util.ActivityHandler;

/**
 * Message dispatcher for GamePlayerActivity.
 */
class GamePlayerHandler extends ActivityHandler
{
    final GamePlayerActivity activity;

	GamePlayerHandler( GamePlayerActivity activity, Activity activity1 )
    {
		super( activity1 );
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
        	String s = (String)message.obj;
            // Null path or no player means nothing is started.
            if(activity.videoView != null && s != null  )
            {
            	activity.videoView.setDecodeType(100);
            	activity.videoView.setVideoPath(s, null);
                // A positive startCount is a one-time seek target, cleared after use.
                if(activity.startCount > 0)
                {
                	activity.videoView.seekTo( activity.startCount);
                	activity.startCount = 0;
                }
            }
            break;

        case 0: // '\0'
            activity.resetPlayback();
            break;

        case 2: // '\002'
        	MessageToast.makeText( activity.context, R.string.player_error, 2000 ).show();
            break;
        }
    }
}
