/*
 * Reacts to touch scrolls of AllStarActivity's video list. In fullscreen, it pushes message 9 back
 * by 10 seconds; near the end of the list, it schedules message 0 to load more.
 */
package com.brivelia.games;

import android.widget.AbsListView;

class VideoSetScrollListener implements AbsListView.OnScrollListener {
    final AllStarActivity activity;

    VideoSetScrollListener(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only touch scroll does anything here.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            if (this.activity.isFullscreen) {
                this.activity.handler.removeMessages(9);
                // Remove-then-send restarts a 10000 ms countdown on each touch scroll.
                this.activity.handler.sendEmptyMessageDelayed(9, 10000);
            }
            // With 50 items, a last visible position of 32 or more qualifies, as long as
            // currentPage is at most totalPages.
            if (view.getLastVisiblePosition() >= view.getAdapter().getCount() - 18 && this.activity.currentPage <= this.activity.totalPages) {
                this.activity.handler.removeMessages(0);
                this.activity.handler.sendEmptyMessageDelayed(0, 100);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
