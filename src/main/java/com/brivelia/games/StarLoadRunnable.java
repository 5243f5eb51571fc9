/*
 * When run, loads the video list for the activity's current star and current page, read at run
 * time rather than at construction.
 */
package com.brivelia.games;

class StarLoadRunnable implements Runnable {
    final AllStarHandler loader;

    StarLoadRunnable(AllStarHandler allStarHandler) {
        this.loader = allStarHandler;
    }

    @Override
    public void run() {
        this.loader.activity.loadVideoList(this.loader.activity.currentStar, this.loader.activity.currentPage);
    }
}
