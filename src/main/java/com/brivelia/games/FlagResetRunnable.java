/*
 * Clears exitPending on the held AllStarActivity when run, so a delayed post ends that pending
 * state.
 */
package com.brivelia.games;

class FlagResetRunnable implements Runnable {
    final AllStarActivity activity;

    FlagResetRunnable(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}
