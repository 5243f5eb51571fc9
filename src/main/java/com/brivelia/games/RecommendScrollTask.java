/*
 * When run, smoothly scrolls recommendScroll horizontally by the activity's scrollOffset, read at
 * run time rather than at construction.
 */
package com.brivelia.games;

class RecommendScrollTask implements Runnable {
    final HomeActivity activity;

    RecommendScrollTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.recommendScroll.smoothScrollBy(this.activity.scrollOffset, 0);
    }
}
