/*
 * Item click on the events list. Clicking a different event makes it current and posts message 4
 * after 100 ms, first dropping any pending 4 so quick clicks leave one. Clicking the current event
 * again does nothing.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.games.bean.Event;

class EventsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    EventsItemClickListener( EventsActivity eventsactivity )
    {
        activity = eventsactivity;
    }

    @Override
    public void onItemClick( AdapterView adapterview, View view, int i, long l )
    {
        Event event = activity.events.get( i );
        if( !event.equals( activity.currentEvent ) )
        {
            activity.currentEvent = event;
            activity.handler.removeMessages( 4 );
            activity.handler.sendEmptyMessageDelayed( 4, 100L );
        }
    }

    final EventsActivity activity;
}
