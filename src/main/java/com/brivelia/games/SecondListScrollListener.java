/*
 * Scroll-state listener that reads the vod grid's state in GameVideoActivity. It stores each state
 * in focusState and replays the highlight animation when a focused vodGrid comes to rest. If
 * vodGrid lacks focus, it stops and hides the highlight. During a touch scroll near the end of the
 * loaded items, it schedules message 1.
 */
package com.brivelia.games;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class SecondListScrollListener implements AbsListView.OnScrollListener {
    final GameVideoActivity activity;

    SecondListScrollListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("GameVideoActivity", "scrollState=" + scrollState);
        // Shares focusState with the live-grid listener, so it holds whichever grid's state
        // changed last.
        this.activity.focusState = scrollState;
        if (this.activity.vodGrid.hasFocus()) {
            if (scrollState == SCROLL_STATE_IDLE) {
                this.activity.animateHighlight(this.activity.vodGrid.getSelectedView(), 10);
            }
        } else if (this.activity.focusHighlight != null) {
            this.activity.focusHighlight.clearAnimation();
            this.activity.focusHighlight.setVisibility(View.GONE);
        }
        // A fling does not qualify. With 50 items, a last visible position of 32 or more does, as
        // long as vodPage has not passed vodTotalPages.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && view.getLastVisiblePosition() >= view.getAdapter().getCount() - 18 && this.activity.vodPage <= this.activity.vodTotalPages) {
            this.activity.uiHandler.removeMessages(1);
            this.activity.uiHandler.sendEmptyMessageDelayed(1, 100);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
