package com.brivelia.games;

import com.brivelia.games.util.GameUrlUtils;

/**
 * Resolves the play URL off the main thread and posts it as message 1 to the handler.
 */
class GamePlayerLoadThread extends Thread
{
	final GamePlayerActivity activity;

	GamePlayerLoadThread( GamePlayerActivity activity )
    {
		this.activity = activity;
    }

    @Override
	public void run()
    {
        String url = GameUrlUtils.resolvePlayUrl( activity.link, activity.context );
        activity.handler.sendMessage( activity.handler.obtainMessage( 1, url ) );
    }
}
