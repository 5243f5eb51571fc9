/*
 * Focus hook for the on-demand grid: gaining focus posts GameVideoListFocusRunnable 10 ms later to
 * move the highlight, and losing focus hides the highlight when one exists.
 */
package com.brivelia.games;

import android.view.View;

class GameVideoListFocusListener implements View.OnFocusChangeListener
{
    final GameVideoActivity activity;

    GameVideoListFocusListener( GameVideoActivity gamevideoactivity )
    {
        activity = gamevideoactivity;
    }

    @Override
    public void onFocusChange( View view, boolean hasFocus )
    {
        if( hasFocus )
        {
            activity.uiHandler.postDelayed( new GameVideoListFocusRunnable( this ), 10L );
            return;
        }
        if( activity.focusHighlight != null )
            activity.focusHighlight.setVisibility( View.GONE );
    }
}
