/*
 * When run, sets the home activity's exitPending flag back to false and touches no other state.
 */
package com.brivelia.games;

class ClearFlagTask implements Runnable {
    final HomeActivity activity;

    ClearFlagTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}
