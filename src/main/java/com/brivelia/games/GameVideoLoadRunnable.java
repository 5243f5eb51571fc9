/*
 * Executor task, submitted on message 1, that loads the on-demand page numbered by vodPage at run
 * time.
 */
package com.brivelia.games;

class GameVideoLoadRunnable
    implements Runnable
{
    final GameVideoHandler handler;

    GameVideoLoadRunnable( GameVideoHandler gamevideohandler )
    {
        handler = gamevideohandler;
    }

    @Override
    public void run()
    {
        handler.activity.loadVodVideos( handler.activity.vodPage );
    }
}
