/*
 * Animator listener placed on the first bar's collapse animator, which is the last of the three
 * bars to finish. When it ends and the popup is still active, it queues message 5 so the handler
 * starts the round-dismiss step.
 */
package com.brivelia.dev.common.widget;

import android.animation.Animator;

class BarCollapseListener implements Animator.AnimatorListener {
    final NoticePopup popup;

    BarCollapseListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (popup.active) {
            popup.handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
