/*
 * Animator listener that asks the frame layout to hide its shadow when a focus animation starts
 * and brings the layout to the front when it ends; cancel and repeat events are ignored.
 */
package com.brivelia.player.widget;

import android.animation.Animator;

class FocusStartListener implements Animator.AnimatorListener {

    final FrameLayout frameLayout;

    FocusStartListener(FrameLayout layout) {
        this.frameLayout = layout;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        this.frameLayout.bringToFront();
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.frameLayout.updateShadow(false);
    }
}
