/*
 * Keeps the events list's current event and expanded row in step with selection. Each selection
 * collapses the previously expanded view and queues message 4 after 100 ms, with any pending 4
 * removed. It then expands and checks the new row and logs the event name under
 * game_action_play_list_left.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.analytics.PageAnalytics;

class EventsItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    EventsItemSelectedListener( EventsActivity eventsactivity )
    {
        activity = eventsactivity;
    }

    @Override
    public void onItemSelected( AdapterView adapterview, View view, int i, long l )
    {
        activity.currentEvent = activity.events.get( i );
        // expandedEventView is null on the first selection, so there is no previous view to unselect
        // or reload to schedule.
        if( activity.expandedEventView != null )
        {
            activity.typeAdapter.collapse( activity.expandedEventView );
            activity.handler.removeMessages( 4 );
            activity.handler.sendEmptyMessageDelayed( 4, 100L );
        }
        activity.typeAdapter.expand( view );
        activity.expandedEventView = view;
        activity.typeList.setItemChecked( i, true );
        PageAnalytics.onEvent( activity, "game_action_play_list_left", activity.currentEvent.name );
    }

    @Override
    public void onNothingSelected( AdapterView adapterview )
    {
    }

    final EventsActivity activity;
}
