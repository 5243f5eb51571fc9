/*
 * A click on the play area toggles seek controls for on-demand content: while playing it shows
 * them, otherwise it hides them. Live content ignores clicks.
 */
package com.brivelia.games;

import android.view.View;

class GamePlayerPlayClickListener
    implements View.OnClickListener
{
    final GamePlayerActivity activity;
    
    GamePlayerPlayClickListener( GamePlayerActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        if( activity.isPlaying() )
        {
            if( !activity.isLive )
                activity.seekController.showControls();
        }
        else
        if( !activity.isLive )
            activity.seekController.hideControls();
    }
}
