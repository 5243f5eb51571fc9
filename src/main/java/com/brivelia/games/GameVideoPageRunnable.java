/*
 * Executor task, submitted on message 0, that loads the live page numbered by livePage at run
 * time.
 */
package com.brivelia.games;

class GameVideoPageRunnable implements Runnable
{
    final GameVideoHandler handler;

    GameVideoPageRunnable( GameVideoHandler gamevideohandler )
    {
        handler = gamevideohandler;
    }

    @Override
    public void run()
    {
        handler.activity.loadLiveVideos( handler.activity.livePage );
    }
}
