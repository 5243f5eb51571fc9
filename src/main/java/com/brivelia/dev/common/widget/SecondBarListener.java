/*
 * Listener of a NoticePopup bar animation. Only onAnimationStart acts, so the popup's rect2Image
 * must exist before the animator starts; end, cancel and repeat leave it as it is.
 */
package com.brivelia.dev.common.widget;

import android.animation.Animator;
import android.view.View;

/**
 * Makes bar 2 visible as its delayed start begins.
 */
class SecondBarListener implements Animator.AnimatorListener {
    final NoticePopup popup;

    SecondBarListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        popup.rect2Image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
