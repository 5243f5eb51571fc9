/*
 * Listener for the round image's fade-in in step 0. Its end callback fires once, after all
 * repeats, and if the popup is still active it queues step 8 to grow the round image.
 */
package com.brivelia.dev.common.widget;

import android.view.animation.Animation;

import com.brivelia.dev.common.io.LogUtil;

class RoundAlphaListener implements Animation.AnimationListener {
    final NoticePopup popup;

    RoundAlphaListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogUtil.logDebug("noticePop", "showRoundByAlpha animation end");
        if (popup.active) {
            popup.handler.sendEmptyMessage(8);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
