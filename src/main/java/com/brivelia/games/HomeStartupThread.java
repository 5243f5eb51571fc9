package com.brivelia.games;

/**
 * Thread that calls the home activity's loadHomeData when started, with the same body as
 * HomeDataThread.
 */
class HomeStartupThread extends Thread {
    final HomeActivity activity;

    HomeStartupThread(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadHomeData();
    }
}
