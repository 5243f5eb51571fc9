/*
 * Wraps a VideoActivity so that a later run, from a handler post or any executor, calls its
 * loadGameMenus.
 */
package com.brivelia.games;

class ActivityRefreshRunnable implements Runnable {
    final VideoActivity activity;

    ActivityRefreshRunnable(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void run() {
        this.activity.loadGameMenus();
    }
}
