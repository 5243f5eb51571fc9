/*
 * When run, calls loadRightDetail on the activity owned by the given VideoHandler.
 */
package com.brivelia.games;

class RightDetailLoadRunnable implements Runnable {
    final VideoHandler handler;

    RightDetailLoadRunnable(VideoHandler videoHandler) {
        this.handler = videoHandler;
    }

    @Override
    public void run() {
        this.handler.activity.loadRightDetail();
    }
}
