/*
 * Thread whose run calls the home activity's loadHomeData once the thread is started.
 */
package com.brivelia.games;

class HomeDataThread extends Thread {
    final HomeActivity activity;

    HomeDataThread(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadHomeData();
    }
}
