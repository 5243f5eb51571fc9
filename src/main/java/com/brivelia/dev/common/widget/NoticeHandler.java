/*
 * Message numbers map to steps in this order: 0 fades the round image in, 8 grows it, 9 spins the
 * ring, 1 expands the bars, 2 slides the notice in. After that, 6 flips to the second page (type 1
 * only), 3 slides the notice out, 4 collapses the bars, 5 dismisses the round, and 7 closes the
 * popup. Each step's listener or delay queues the next number, so the sequence runs on this
 * handler's thread one step at a time.
 */
package com.brivelia.dev.common.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brivelia.dev.common.AnimResIds;

// Runs the notice animation sequence; each message starts one step
class NoticeHandler extends Handler {
    final NoticePopup popup;

    NoticeHandler(NoticePopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive after dismiss(), or before showAtLocation, are dropped here.
        if (!popup.active) {
            return;
        }
        // Cleared for every step; only step 6 and the end of the slide-in set it back to true. It
        // is true exactly during the phases when a click may end a type 0 notice.
        popup.waiting = false;
        switch (msg.what) {
            case 0:
                popup.showRoundByAlpha();
                break;

            case 8:
                popup.showRoundByScale();
                break;

            case 9:
                popup.showRingByRotate();
                break;

            case 1:
                popup.expandBars();
                break;

            case 2:
                popup.slideInNotice();
                break;

            case 3:
                popup.slideOutNotice();
                break;

            case 4:
                popup.collapseBars();
                break;

            case 5:
                popup.dismissRound();
                break;

            case 7:
                popup.dismiss();
                break;

            // Flips the notice area to its second page and shows the second marquee. It then waits
            // another 5 s before queuing slide-out.
            case 6:
                popup.waiting = true;
                popup.noticeFlipper.setInAnimation(popup.context, AnimResIds.bottom_in);
                popup.noticeFlipper.setOutAnimation(popup.context, AnimResIds.top_out);
                popup.secondMarquee.setVisibility(View.VISIBLE);
                popup.noticeFlipper.showNext();
                popup.handler.sendEmptyMessageDelayed(3, 5000);
                break;

            default:
                break;
        }
    }
}
