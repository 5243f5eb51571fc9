/*
 * Delayed from GameVideoFocusListener; moves the highlight to the live grid's selected cell unless
 * a switch animation is still running.
 */
package com.brivelia.games;

class GameVideoFocusRunnable implements Runnable
{
    final GameVideoFocusListener listener;

    GameVideoFocusRunnable( GameVideoFocusListener gamevideofocuslistener )
    {
        listener = gamevideofocuslistener;
    }

    @Override
    public void run()
    {
        if( !listener.activity.switching )
            listener.activity.animateHighlight( listener.activity.liveGrid.getSelectedView(), 0 );
    }
}
