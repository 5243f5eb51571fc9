/*
 * Interprets confirmed single taps on AllStarActivity. In fullscreen, a tap first hides a shown
 * right panel. Otherwise, a tap in the right quarter opens the video list, and a tap elsewhere
 * toggles the seek controls. Outside fullscreen, the default gesture handling decides.
 */
package com.brivelia.games;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivelia.dev.common.io.ScreenAdapter;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AllStarActivity activity;

    TapGestureListener(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Only the horizontal position matters: on a 1920-wide screen, x above 1440 opens the
        // list.
        int x = (int) e.getX();
        if (this.activity.isFullscreen) {
            if (this.activity.isListShown && this.activity.rightPanel.getVisibility() == View.VISIBLE) {
                // INVISIBLE keeps the panel's layout space.
                this.activity.rightPanel.setVisibility(View.INVISIBLE);
                this.activity.isListShown = false;
            } else if (((float) x) > ScreenAdapter.getScreenWidth(this.activity.appContext) * 0.75) {
                // taps on the right quarter of the screen open the video list
                this.activity.showVideoList();
            } else if (this.activity.isControllerShowing()) {
                if (this.activity.seekController != null) {
                    // seekController may be null; the tap is still reported as handled.
                    this.activity.seekController.hideControls();
                }
            } else if (this.activity.seekController != null) {
                this.activity.seekController.showControls();
            }
        } else if (!super.onSingleTapConfirmed(e)) {
            // Outside fullscreen, the default handler's result is passed on unchanged.
            return false;
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings get the default handling.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
