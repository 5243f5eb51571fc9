/*
 * Reloads the video list for the activity's current star at its current page when run; while no
 * star is selected it does nothing.
 */
package com.brivelia.games;

class AllStarRefreshTask implements Runnable {
    final AllStarHandler owner;

    AllStarRefreshTask(AllStarHandler allStarHandler) {
        this.owner = allStarHandler;
    }

    @Override
    public void run() {
        if (this.owner.activity.currentStar != null) {
            this.owner.activity.loadVideoList(this.owner.activity.currentStar, this.owner.activity.currentPage);
        }
    }
}
