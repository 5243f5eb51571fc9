/*
 * Animator listener that brings the frame layout to the front when a focus animation starts and
 * asks it to show its shadow when the animation ends; cancel and repeat events are ignored.
 */
package com.brivelia.player.widget;

import android.animation.Animator;

class FocusEndListener implements Animator.AnimatorListener {

    final FrameLayout frameLayout;

    FocusEndListener(FrameLayout layout) {
        this.frameLayout = layout;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        this.frameLayout.updateShadow(true);
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.frameLayout.bringToFront();
    }
}
