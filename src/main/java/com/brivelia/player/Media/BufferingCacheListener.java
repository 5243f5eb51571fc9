/*
 * Receives buffering percentages from the BVideoView core and, while an outer listener is set,
 * posts each one to the main thread as a BufferingCacheTask.
 */
package com.brivelia.player.Media;

import com.baidu.cyberplayer.core.BVideoView;

class BufferingCacheListener implements BVideoView.OnPlayingBufferCacheListener{

    final VideoPlayerView owner;

    BufferingCacheListener(VideoPlayerView owner){
        this.owner = owner;
    }

    @Override
    public void onPlayingBufferCache(int percent) {
        if (owner.bufferingUpdateListener != null) {
            owner.mainHandler.post(new BufferingCacheTask(this, percent));
        }
    }
}
