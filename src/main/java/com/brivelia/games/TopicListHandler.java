/*
 * Main-thread handler for the topic list: message 0 submits TopicListLoadRunnable to the executor,
 * and message 1 appends a page to the adapter, advances firstPage and refreshes the item count.
 */
package com.brivelia.games;

import android.app.Activity;
import android.os.Message;

import com.brivelia.games.util.ActivityHandler;

import java.util.ArrayList;

class TopicListHandler extends ActivityHandler
{
    final GameTopicListActivity activity;

    TopicListHandler( GameTopicListActivity gametopiclistactivity, Activity context )
    {
        super(context );
        activity = gametopiclistactivity;
    }

    @Override
    public void handleMessage( Message message )
    {
        switch( message.what )
        {
        default:
            break;

        case 1: // '\001'
            ArrayList arraylist = (ArrayList)message.obj;
            // An empty page leaves firstPage unchanged, so the next load asks for the same page
            // again.
            if( arraylist.size() > 0 )
            {
                activity.topicAdapter.addAll( arraylist );
                activity.firstPage++;
                activity.showItemCount();
            }
            break;

        case 0:
            activity.executor.execute(new TopicListLoadRunnable( this ) );
            break;
        }
    }
}
