/*
 * Passes a completion from the BVideoView core on to the outer completion listener on the main
 * thread. It does so only when finalUrl is not the fixed URL that suspend, release and reset
 * write, and only once the current position has reached the duration.
 */
package com.brivelia.player.Media;

import android.text.TextUtils;
import android.util.Log;

class BVideoCompletionTask implements Runnable{

    final CompletionListener owner;

    BVideoCompletionTask(CompletionListener completionListener){
        this.owner = completionListener;
    }

    @Override
    public void run() {
        Log.d(owner.owner.tag, "mOnCompletionListener -- >mFinalUrl=" + owner.owner.finalUrl);
        if (!TextUtils.equals("http://test.vip.com", owner.owner.finalUrl)) {
            Log.d(owner.owner.tag, "mOnCompletionListener -- >equals");
            // The listener may have been cleared since the task was posted.
            if (owner.owner.completionListener != null && owner.owner.getCurrentPosition() >= owner.owner.getDuration()) {
                Log.d(owner.owner.tag, "mOnCompletionListener -- >durations");
                owner.owner.completionListener.onCompletion(owner.owner);
            }
        }
    }
}
