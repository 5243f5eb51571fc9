/*
 * Posts each info code from the BVideoView core to the main thread as a BVideoInfoTask, but only
 * while an outer info listener is set.
 */
package com.brivelia.player.Media;

import com.baidu.cyberplayer.core.BVideoView;

class InfoListener implements BVideoView.OnInfoListener{

    final VideoPlayerView owner;

    InfoListener(VideoPlayerView owner){
        this.owner = owner;
    }
    @Override
    public boolean onInfo(int what, int extra) {
        if (owner.infoListener != null) {
            owner.mainHandler.post(new BVideoInfoTask(this, what, extra));
        }
        return false;
    }
}
