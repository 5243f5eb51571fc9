/*
 * Running it calls loadGameMenus on the held VideoActivity and does nothing else.
 */
package com.brivelia.games;

class ActivityReloadRunnable implements Runnable {
    final VideoActivity activity;

    ActivityReloadRunnable(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void run() {
        this.activity.loadGameMenus();
    }
}
