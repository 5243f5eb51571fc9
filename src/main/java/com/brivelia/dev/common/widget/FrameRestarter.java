/*
 * Runnable posted to the notice image that stops and restarts its frame animation, so it plays
 * again from the first frame. A null drawable is skipped, and the cast requires an
 * AnimationDrawable.
 */
package com.brivelia.dev.common.widget;

import android.graphics.drawable.AnimationDrawable;

class FrameRestarter implements Runnable {
    final NoticePopup popup;

    FrameRestarter(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        AnimationDrawable frames = (AnimationDrawable) popup.noticeImage.getDrawable();
        if (frames != null) {
            frames.stop();
            frames.start();
        }
    }
}
