/*
 * Turns vertical flings on the home screen into focus moves. When vertical travel exceeds a
 * threshold from ScreenAdapter, FocusFinder picks the next focusable view inside topLayout above
 * or below the current focus, and that view requests focus. Single taps are confirmed and consumed
 * without any action.
 */
package com.brivelia.games;

import android.view.FocusFinder;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivelia.dev.common.io.ScreenAdapter;

class HomeFlingListener extends GestureDetector.SimpleOnGestureListener {
    final HomeActivity activity;

    HomeFlingListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float startY = e1.getY();
        float endY = e2.getY();
        // The threshold is ScreenAdapter.autoFitSize applied to 50. Travel within plus or minus
        // that value leaves direction at -1, and the fling is still consumed.
        int flingMin = ScreenAdapter.autoFitSize(this.activity.context, 50);
        View currentFocus = this.activity.getCurrentFocus();
        int direction = -1;
        if (endY - startY > ((float) flingMin)) {
            // A downward drag moves focus up.
            direction = View.FOCUS_UP;
        } else if (endY - startY < ((float) (-flingMin))) {
            // An upward drag past the threshold moves focus down. Horizontal travel is not
            // examined at all.
            direction = View.FOCUS_DOWN;
        }
        // Nothing moves when no view has focus, when the travel was too short, or when FocusFinder
        // finds no neighbour in that direction.
        if (!(currentFocus == null || direction == -1)) {
            View nextFocus = FocusFinder.getInstance().findNextFocus(this.activity.topLayout, currentFocus, direction);
            if (nextFocus != null) {
                nextFocus.requestFocus();
            }
        }
        return true;
    }
}
