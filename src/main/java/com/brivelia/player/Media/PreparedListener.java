/*
 * Marks the view PLAYING as soon as the BVideoView core reports prepared. If an outer listener is
 * set, it then posts a BVideoPreparedTask to notify that listener on the main thread.
 */
package com.brivelia.player.Media;

import android.util.Log;

import com.baidu.cyberplayer.core.BVideoView;

class PreparedListener implements BVideoView.OnPreparedListener{

    final VideoPlayerView owner;

    PreparedListener(VideoPlayerView owner){
        this.owner = owner;
    }

    @Override
    public void onPrepared() {
        Log.d(owner.tag, "onPrepared =");
        owner.playState = PlayState.PLAYING;
        if (owner.preparedListener != null) {
            owner.mainHandler.post(new BVideoPreparedTask(this));
        }
    }
}
