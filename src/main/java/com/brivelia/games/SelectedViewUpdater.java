/*
 * Moves the focus image onto the grid's currently selected view, reaching the activity through the
 * animator listener that posted it.
 */
package com.brivelia.games;

class SelectedViewUpdater implements Runnable {
    final VideoAnimatorListener listener;

    SelectedViewUpdater(VideoAnimatorListener videoAnimatorListener) {
        this.listener = videoAnimatorListener;
    }

    @Override
    public void run() {
        this.listener.activity.moveFocusImage(this.listener.activity.videoGrid.getSelectedView());
    }
}
