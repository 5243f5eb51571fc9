/*
 * Listener for the ring's spin in step 9. When the spin ends it logs, and if the popup is still
 * active it queues step 1 to expand the bars.
 */
package com.brivelia.dev.common.widget;

import android.view.animation.Animation;

import com.brivelia.dev.common.io.LogUtil;

class RingRotateListener implements Animation.AnimationListener {
    final NoticePopup popup;

    RingRotateListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogUtil.logDebug("noticePop", "showRingByRotate animation end");
        if (popup.active) {
            popup.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
