package com.brivelia.games;

import android.view.View;

/**
 * The on-demand enter icon switches to video; any other view switches to live.
 */
class GameVideoToggleClickListener implements View.OnClickListener
{
    final GameVideoActivity activity;

    GameVideoToggleClickListener( GameVideoActivity gamevideoactivity )
    {
        activity = gamevideoactivity;
    }

    @Override
    public void onClick( View v )
    {
        if( v.equals( activity.vodEnterIcon ) )
        {
            activity.switchToVideo();
        } else
        {
            activity.switchToLive();
        }
    }
}
