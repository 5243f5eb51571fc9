package com.brivelia.player.Media;

import android.util.Log;

import com.baidu.cyberplayer.core.BVideoView;

class CompletionListener implements BVideoView.OnCompletionListener{

    final VideoPlayerView owner;

    CompletionListener(VideoPlayerView owner){
        this.owner = owner;
    }

    @Override
    public void onCompletion() {
        Log.d(owner.tag, "OnCompletionListener =" + owner.ready);
        // Set before the notify below, so the play thread, which checks it under the lock, cannot
        // miss this end.
        owner.playState = PlayState.IDLE;
        // While ready is set, this completion ends a stopped stream, so it only wakes the waiting
        // play thread.
        if (owner.ready) {
            synchronized (owner.lock) {
                owner.lock.notify();
            }
        } else {
            if (owner.completionListener != null) {
                owner.mainHandler.post(new BVideoCompletionTask(this));
            }
        }
    }
}
