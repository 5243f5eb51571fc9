/*
 * Listener for the round dismiss animation, the last animated step. When it ends and the popup is
 * still active, it queues message 7 so the handler calls dismiss().
 */
package com.brivelia.dev.common.widget;

import android.view.animation.Animation;

class DismissListener implements Animation.AnimationListener {
    final NoticePopup popup;

    DismissListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (popup.active) {
            popup.handler.sendEmptyMessage(7);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
