/*
 * Click handler that enlarges the events window when it is not already fullscreen; a click in
 * fullscreen does nothing.
 */
package com.brivelia.games;

import android.view.View;

class EventsClickListener
    implements android.view.View.OnClickListener
{

    EventsClickListener( EventsActivity eventsactivity )
    {
        activity = eventsactivity;
    }

    @Override
    public void onClick( View view )
    {
    	if( !activity.isFullScreen )
            activity.enlargeWindow();
    }

    final EventsActivity activity;
}
