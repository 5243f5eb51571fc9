/*
 * Focus hook for the live grid: gaining focus posts GameVideoFocusRunnable 10 ms later to move the
 * highlight, and losing focus hides the highlight when one exists.
 */
package com.brivelia.games;

import android.view.View;

class GameVideoFocusListener
    implements android.view.View.OnFocusChangeListener
{
	final GameVideoActivity activity;

	GameVideoFocusListener( GameVideoActivity activity )
    {
		this.activity = activity;
    }

    @Override
    public void onFocusChange( View view, boolean hasFocus )
    {
        if( hasFocus )
        {
        	activity.uiHandler.postDelayed( new GameVideoFocusRunnable( this ), 10L );
            return;
        }
        if( activity.focusHighlight != null )
        	activity.focusHighlight.setVisibility( View.GONE );
    }
}
