/*
 * Drives paged loading for the live and on-demand grids. Messages 0 and 1 show the matching
 * progress bar on page 1 only and submit the live or on-demand loader to the executor. Messages 2
 * and 4 deliver a page: they hide the bar, append the items and advance livePage or vodPage, while
 * 3 and 5 only hide the bar. The loaders read livePage and vodPage when they run, so each counter
 * moves forward only after its page has arrived.
 */
package com.brivelia.games;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.brivelia.games.util.ActivityHandler;

import java.util.ArrayList;

class GameVideoHandler extends ActivityHandler
{
    final GameVideoActivity activity;

    GameVideoHandler( GameVideoActivity videoactivity, Activity context )
    {
        super( context );
        activity = videoactivity;
    }

    @Override
    public void handleMessage( Message message )
    {
        switch( message.what )
        {
        default:
            break;

        case 2: // '\002'
        	activity.liveProgressBar.setVisibility( View.GONE );
        	activity.showItemCount();
            ArrayList liveItems = (ArrayList)message.obj;
            activity.liveAdapter.addAll( liveItems );
            activity.livePage++;
            break;

        case 3: // '\003'
        	activity.liveProgressBar.setVisibility( View.GONE );
            break;

        case 0: // '\0'
            // Only the first page shows the spinner; a later page, for example livePage 3, keeps
            // it hidden while more items load.
            if( activity.livePage == 1 )
            	activity.liveProgressBar.setVisibility( View.VISIBLE );
            else
            	activity.liveProgressBar.setVisibility( View.GONE );
            if( !activity.executor.isShutdown() )
            	activity.executor.execute( new GameVideoPageRunnable( this ) );
            break;

        case 1: // '\001'
            if( activity.vodPage == 1 )
            	activity.vodProgressBar.setVisibility( View.VISIBLE );
            else
            	activity.vodProgressBar.setVisibility( View.GONE );
            if( !activity.executor.isShutdown() )
            	activity.executor.execute( new GameVideoLoadRunnable( this ) );
            break;

        case 4: // '\004'
        	activity.vodProgressBar.setVisibility( View.GONE );
        	activity.showItemCount();
            ArrayList vodItems = (ArrayList)message.obj;
            activity.vodAdapter.addAll( vodItems );
            activity.vodPage++;
            break;

        case 5: // '\005'
        	activity.vodProgressBar.setVisibility( View.GONE );
            break;
        }
    }
}
