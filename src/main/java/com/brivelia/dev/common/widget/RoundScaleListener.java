/*
 * Listener on the round image's height animator in step 8. On end or cancel it removes itself from
 * the animator currently held in roundHeightAnim, so that animator no longer calls it. On end, if
 * the popup is still active, it also queues step 9 to spin the ring.
 */
package com.brivelia.dev.common.widget;

import android.animation.Animator;

import com.brivelia.dev.common.io.LogUtil;

class RoundScaleListener implements Animator.AnimatorListener {
    final NoticePopup popup;

    RoundScaleListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LogUtil.logDebug("noticePop", "showRoundByScale animation end");
        popup.roundHeightAnim.removeListener(this);
        if (popup.active) {
            popup.handler.sendEmptyMessage(9);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        popup.roundHeightAnim.removeListener(this);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
