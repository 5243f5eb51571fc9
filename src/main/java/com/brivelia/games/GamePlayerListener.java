/*
 * Load callback that sets the player layout, binds views and creates controllers, in that order,
 * then sends message 0 to reset playback.
 */
package com.brivelia.games;

import com.brivelia.player.loader.LoadListener;

class GamePlayerListener
    implements LoadListener
{
	final GamePlayerActivity activity;

	GamePlayerListener( GamePlayerActivity activity )
    {
		this.activity = activity;
    }

    @Override
	public void onLoaded()
    {
    	activity.setContentView( R.layout.gm_ly_game_player );
    	activity.bindViews();
    	activity.initControllers();
    	activity.handler.sendEmptyMessage( 0 );
    }
}
