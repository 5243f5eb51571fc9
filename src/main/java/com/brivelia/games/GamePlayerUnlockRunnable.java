/*
 * Task that resets the activity's exitPending flag to false when it runs.
 */
package com.brivelia.games;

class GamePlayerUnlockRunnable implements Runnable
{
	final GamePlayerActivity activity;

	GamePlayerUnlockRunnable(  GamePlayerActivity activity )
    {
		this.activity = activity;
    }

    @Override
    public void run()
    {
    	activity.exitPending = false;
    }
}
