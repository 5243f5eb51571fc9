package com.brivelia.games;

/**
 * Posted runnable that makes the activity held by the handler load the right-hand detail.
 */
class RightDetailLoadRunnable implements Runnable {
    final VideoHandler mHolder;

    RightDetailLoadRunnable(VideoHandler videoHandler) {
        this.mHolder = videoHandler;
    }

    @Override
    public void run() {
        this.mHolder.activity.loadRightDetail();
    }
}
