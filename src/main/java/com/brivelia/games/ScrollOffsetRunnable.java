/*
 * Applies a fixed scroll offset to VideoActivity's grid when run. It stores the offset in
 * focusScrollOffset, scrolls the grid vertically by it, then moves the focus image to the selected
 * view with argument 0.
 */
package com.brivelia.games;

class ScrollOffsetRunnable implements Runnable {
    private final int scrollOffset;
    final VideoActivity activity;

    ScrollOffsetRunnable(VideoActivity videoActivity, int offset) {
        this.activity = videoActivity;
        this.scrollOffset = offset;
    }

    @Override
    public void run() {
        this.activity.focusScrollOffset = this.scrollOffset;
        this.activity.videoGrid.scrollBy(0, this.activity.focusScrollOffset);
        this.activity.moveFocusImage(this.activity.videoGrid.getSelectedView(), 0);
    }
}
