/*
 * Delayed from GameVideoListFocusListener; moves the highlight to the on-demand grid's selected
 * cell unless a switch animation is still running.
 */
package com.brivelia.games;

class GameVideoListFocusRunnable implements Runnable
{
    final GameVideoListFocusListener listener;

    GameVideoListFocusRunnable( GameVideoListFocusListener gamevideolistfocuslistener )
    {
        listener = gamevideolistfocuslistener;
    }

    @Override
    public void run()
    {
        if( !listener.activity.switching )
            listener.activity.animateHighlight( listener.activity.vodGrid.getSelectedView(), 0 );
    }
}
