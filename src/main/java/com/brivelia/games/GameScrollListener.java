/*
 * Scroll listener for VideoActivity's grid that records each scroll state and keeps the focus
 * image in step with scrolling. When the focused grid stops, it re-places the focus image; when
 * the grid lacks focus, it hides the image. A touch scroll near the end requests the next page.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AbsListView;

class GameScrollListener implements AbsListView.OnScrollListener {
    final VideoActivity activity;

    GameScrollListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The raw scroll state constant is stored in focusLocked.
        this.activity.focusLocked = scrollState;
        if (this.activity.videoGrid.hasFocus()) {
            if (scrollState == SCROLL_STATE_IDLE) {
                this.activity.focusScrollOffset = 0;
                // focusScrollOffset is reset to 0 before the image is moved to the selected view
                // with argument 10.
                this.activity.moveFocusImage(this.activity.videoGrid.getSelectedView(), 10);
            }
        } else if (this.activity.focusImage != null) {
            this.activity.focusImage.clearAnimation();
            this.activity.focusImage.setVisibility(View.GONE);
        }
        // Only touch scrolls trigger paging. For example, with 100 items a last visible position
        // of 82 or more qualifies, as long as firstPage is at most totalPages.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && view.getLastVisiblePosition() >= view.getAdapter().getCount() - 18 && this.activity.firstPage <= this.activity.totalPages) {
            this.activity.uiHandler.removeMessages(7);
            // Remove-then-send keeps a single pending message 7, so rapid scroll events coalesce
            // into one load 100 ms later.
            this.activity.uiHandler.sendEmptyMessageDelayed(7, 100);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
