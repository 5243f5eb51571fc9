/*
 * Scroll-state listener for the live grid of GameVideoActivity. Each state change is stored in
 * focusState. If the live grid has focus, the highlight animation is replayed on its selected view
 * once scrolling comes to rest. Otherwise the highlight animation is stopped. During a touch
 * scroll near the end of the loaded items, message 0 is scheduled on the UI handler.
 */
package com.brivelia.games;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class FirstListScrollListener implements AbsListView.OnScrollListener {
    final GameVideoActivity activity;

    FirstListScrollListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("GameVideoActivity", "scrollState=" + scrollState);
        // Overwritten on every change, so it holds only the most recent of idle, touch-scroll or
        // fling.
        this.activity.focusState = scrollState;
        if (this.activity.liveGrid.hasFocus()) {
            if (scrollState == SCROLL_STATE_IDLE) {
                this.activity.animateHighlight(this.activity.liveGrid.getSelectedView(), 10);
            }
        } else if (this.activity.focusHighlight != null) {
            this.activity.focusHighlight.clearAnimation();
            // View.GONE hides the highlight while another view holds focus.
            this.activity.focusHighlight.setVisibility(View.GONE);
        }
        // Only a finger-driven scroll counts, not a fling. With 60 items, a last visible position
        // of 42 or more qualifies. view.getAdapter() must be non-null here.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && view.getLastVisiblePosition() >= view.getAdapter().getCount() - 18 && this.activity.livePage <= this.activity.liveTotalPages) {
            this.activity.uiHandler.removeMessages(0);
            this.activity.uiHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
