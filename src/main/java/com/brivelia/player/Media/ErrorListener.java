package com.brivelia.player.Media;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.cyberplayer.core.BVideoView;

class ErrorListener implements BVideoView.OnErrorListener{

    final VideoPlayerView owner;

    ErrorListener(VideoPlayerView owner){
        this.owner = owner;
    }

    @Override
    public boolean onError(int what, int extra) {
        Log.d(owner.tag, "OnErrorListener = "
                + what);
        // An error also ends the old stream, so the play thread waiting in PlayHandler is woken as
        // on completion, with IDLE set first as there.
        owner.playState = PlayState.IDLE;
        synchronized (owner.lock) {
            owner.lock.notify();
        }
        // No outer error is sent while the marker URL is set.
        if (owner.errorListener != null && !TextUtils.equals("http://test.vip.com", owner.finalUrl)) {
            owner.mainHandler.post(new BVideoErrorTask(this, what, extra));
        }
        return false;
    }
}
