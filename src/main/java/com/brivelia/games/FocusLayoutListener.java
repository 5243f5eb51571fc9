/*
 * One-shot layout listener: after the first global layout of surfaceLayout it updates the focus
 * highlight and gives videoView focus.
 */
package com.brivelia.games;

import android.view.ViewTreeObserver;

class FocusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AllStarActivity activity;

    FocusLayoutListener(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not repeat the highlight and refocus.
        this.activity.surfaceLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.activity.updateFocusHighlight();
        this.activity.videoView.requestFocus();
    }
}
