/*
 * Listener on the third bar's grow animator from expandBars. It makes the third bar visible when
 * that animator starts. When the animator ends and the popup is still active, it queues step 2 to
 * slide the text panel in, with a zero delay that sends it as an ordinary message.
 */
package com.brivelia.dev.common.widget;

import android.animation.Animator;
import android.view.View;

import com.brivelia.dev.common.io.LogUtil;

class TextBgListener implements Animator.AnimatorListener {
    final NoticePopup popup;

    TextBgListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        popup.rect3Image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LogUtil.logDebug("noticePop", "showTextBg animation end");
        if (popup.active) {
            popup.handler.sendEmptyMessageDelayed(2, 0);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
