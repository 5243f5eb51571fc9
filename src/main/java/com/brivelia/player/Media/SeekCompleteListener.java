/*
 * Posts each seek completion from the BVideoView core to the main thread as a SeekCompleteTask
 * while an outer seek listener is set.
 */
package com.brivelia.player.Media;

import com.baidu.cyberplayer.core.BVideoView;

class SeekCompleteListener implements BVideoView.OnSeekCompleteListener{

    final VideoPlayerView owner;

    SeekCompleteListener(VideoPlayerView owner){
        this.owner = owner;
    }

    @Override
    public void onSeekComplete() {
        if (owner.seekCompleteListener != null) {
            owner.mainHandler.post(new SeekCompleteTask(this));
        }
    }
}
