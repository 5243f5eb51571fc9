package com.brivelia.games;

import android.view.View;

import com.brivelia.games.widget.MyRadioButton;

/**
 * Acts only on a tab whose text differs from currentTab; the live tab switches to live, any
 * other switches to video.
 */
class GameVideoTypeClickListener implements View.OnClickListener
{
    final GameVideoActivity activity;

    GameVideoTypeClickListener( GameVideoActivity gamevideoactivity )
    {
        activity = gamevideoactivity;
    }

    @Override
    public void onClick( View v )
    {
        if( v instanceof MyRadioButton )
        {
            String s = ((MyRadioButton)v).getText();
            if( !activity.currentTab.equals( s ) )
            {
                activity.currentTab = s;
                if( activity.currentTab.equals( activity.appContext.getResources().getString( R.string.live ) ) )
                {
                    activity.switchToLive();
                } else
                {
                    activity.switchToVideo();
                }
            }
        }
    }
}
