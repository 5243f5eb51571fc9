package com.brivelia.games;

/**
 * Runs loadStartPicUrl on a pool thread for the periodic refresh.
 */
class HomeRefreshRunnable implements Runnable {
    final HomeHandler homeHandler;

    HomeRefreshRunnable(HomeHandler homeHandler) {
        this.homeHandler = homeHandler;
    }

    @Override
    public void run() {
        this.homeHandler.activity.loadStartPicUrl();
    }
}
