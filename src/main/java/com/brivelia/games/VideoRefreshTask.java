/*
 * Runnable that VideoHandler queues on message 1; it calls VideoActivity's loadRightDetail on an
 * executor thread.
 */
package com.brivelia.games;

class VideoRefreshTask implements Runnable {
    final VideoHandler videoHandler;

    VideoRefreshTask(VideoHandler videoHandler) {
        this.videoHandler = videoHandler;
    }

    @Override
    public void run() {
        this.videoHandler.activity.loadRightDetail();
    }
}
