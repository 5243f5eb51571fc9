/*
 * Click listener installed on the popup content for type 0 notices. A click in the waiting phase
 * drops every pending step, queues message 7 to dismiss the popup, and then notifies the listener
 * if one is set.
 */
package com.brivelia.dev.common.widget;

import android.view.View;

class ClickDismissListener implements View.OnClickListener {
    final NoticePopup popup;

    ClickDismissListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.waiting) {
            popup.handler.removeCallbacksAndMessages(null);
            popup.handler.sendEmptyMessage(7);
            if (popup.listener != null) {
                popup.listener.onNoticeClicked();
            }
        }
    }
}
