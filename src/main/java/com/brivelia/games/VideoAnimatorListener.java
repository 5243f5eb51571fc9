/*
 * Animator listener for VideoActivity. On end, it sets gridFocusEnabled to false and, if the grid
 * has focus, posts a SelectedViewUpdater 50 ms later. On cancel, it makes the type name label
 * visible in each laid-out type list row.
 */
package com.brivelia.games;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

class VideoAnimatorListener implements Animator.AnimatorListener {
    final VideoActivity activity;

    VideoAnimatorListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.gridFocusEnabled = false;
        if (this.activity.videoGrid.hasFocus()) {
            // The selected view is read when the runnable runs, 50 ms later, not at the moment the
            // animation ends.
            this.activity.uiHandler.postDelayed(new SelectedViewUpdater(this), 50);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel leaves gridFocusEnabled unchanged; only end sets it to false.
        for (int i = 0; i < this.activity.typeList.getChildCount(); i++) {
            View v = this.activity.typeList.getChildAt(i);
            if (v != null) {
                ((TextView) v.findViewById(R.id.type_name)).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
