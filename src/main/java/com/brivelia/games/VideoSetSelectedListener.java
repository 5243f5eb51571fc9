/*
 * On each selection in AllStarActivity's video list, it highlights the selected row while the list
 * has focus and restarts the 10-second message 9 timer in fullscreen. Near the end of the list, it
 * schedules message 0.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

class VideoSetSelectedListener implements AdapterView.OnItemSelectedListener {
    final AllStarActivity activity;

    VideoSetSelectedListener(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Without focus, the highlight and selectedVideoView stay as they were.
        if (this.activity.videoListView.hasFocus()) {
            if (this.activity.selectedVideoView != null) {
                // The previous row is unhighlighted before the new one is marked, so at most one
                // row this listener touched stays highlighted.
                this.activity.videoAdapter.updateItemSelection(this.activity.selectedVideoView, false);
            }
            this.activity.videoAdapter.updateItemSelection(view, true);
            this.activity.selectedVideoView = view;
        }
        if (this.activity.isFullscreen) {
            this.activity.handler.removeMessages(9);
            // Each selection pushes message 9 another 10000 ms out.
            this.activity.handler.sendEmptyMessageDelayed(9, 10000);
        }
        // Within 18 items of the end, message 0 loads more while currentPage <= totalPages.
        if (position >= adapterView.getCount() - 18 && this.activity.currentPage <= this.activity.totalPages) {
            // Remove-then-send keeps a single pending message 0 during fast moves.
            this.activity.handler.removeMessages(0);
            this.activity.handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
