package com.brivelia.player.Media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Runs on the play HandlerThread, so the blocking wait never stalls the main thread.
 */
class PlayHandler extends Handler{

    final VideoPlayerView owner;

    PlayHandler(VideoPlayerView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // wait until the previous playback reports completion or error
                synchronized (owner.lock) {
                    // Checked under the lock: a completion or an error sets IDLE before it notifies,
                    // so neither is missed. A stream that reports neither is given up after 3 s.
                    if (owner.playState != PlayState.IDLE) {
                        try {
                            owner.lock.wait(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Log.d(owner.tag, "mFinalUrl=" + owner.finalUrl);
                // Cleared before loading, so this stream's completions reach the outer listener.
                owner.ready = false;
                owner.superSetVideoPath(owner.finalUrl);
                // 0 fails getPosition's > 10 test, so the position comes from the new stream.
                owner.seekPosition = 0;
                owner.showCacheInfo(false);
                owner.superStart();
                // Stays PREPARED until onPrepared moves the state to PLAYING.
                owner.playState = PlayState.PREPARED;
                break;
        }
    }
}
