/*
 * Enters fullscreen when clicked; a click while already in fullscreen does nothing.
 */
package com.brivelia.games;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final AllStarActivity activity;

    ToggleClickListener(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isFullscreen) {
            this.activity.enterFullscreen();
        }
    }
}
