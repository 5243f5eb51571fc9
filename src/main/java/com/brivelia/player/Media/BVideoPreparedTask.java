package com.brivelia.player.Media;

import android.util.Log;

/**
 * Posted by PreparedListener. The outer listener is read when it runs, so the one set last gets
 * the event.
 */
class BVideoPreparedTask implements Runnable{

    final PreparedListener owner;

    BVideoPreparedTask(PreparedListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.d(owner.owner.tag, "onPrepared =run");
        // Runs on the main looper, so the outer listener is called there.
        // The listener may have been cleared since the task was posted.
        if (owner.owner.preparedListener != null)
            owner.owner.preparedListener.onPrepared(owner.owner);
    }
}
