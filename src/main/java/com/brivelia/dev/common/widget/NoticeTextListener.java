/*
 * Listener for the text panel's slide-in. When the slide starts, it fills in the title and message
 * according to the popup's type. When it ends, it enters the waiting phase and schedules either
 * the slide-out or the second-page flip.
 */
package com.brivelia.dev.common.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.brivelia.dev.common.ColorResIds;
import com.brivelia.dev.common.StringIds;

class NoticeTextListener implements Animation.AnimationListener {
    final NoticePopup popup;

    NoticeTextListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set here as well as in setMessage, so the marquee matches message when the panel
        // appears.
        popup.messageMarquee.setText(popup.message);

        // Types 0, 2, 3 and 4 each set a single title, with 2, 3 and 4 sharing one color. Every
        // other type, including 1, shows the now-playing and next-program titles and hides the
        // second marquee until step 6 shows it.
        if (popup.type == 0) {
            popup.messageTitle.setText(popup.context.getString(StringIds.tips_recommend));
            popup.messageTitle.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_recommend));
        } else if (popup.type == 2) {
            popup.messageTitle.setText(popup.context.getString(StringIds.tips_coming));
            popup.messageTitle.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_coming));
        
        } else if (popup.type == 3) {
            popup.messageTitle.setText(popup.context.getString(StringIds.vod_chang_tip));
            popup.messageTitle.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_coming));
        }else if (popup.type == 4) {
            popup.messageTitle.setText(popup.context.getString(StringIds.update_msg));
            popup.messageTitle.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_coming));
        } else {
            popup.messageTitle.setText(popup.context.getString(StringIds.tips_playing));
            popup.messageTitle.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_playing));
            popup.secondTitle.setText(popup.context.getString(StringIds.tips_next_program));
            popup.secondTitle.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_next));

            popup.secondMarquee.setText(popup.secondMessage);
            popup.secondMarquee.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A dismiss during the slide-in has already cleared active, so nothing is scheduled.
        if (popup.active) {
            // From here until the delayed message runs, a click on a type 0 notice dismisses it.
            popup.waiting = true;
            // Type 1 with a second message waits 5 s and flips pages (step 6), which waits another
            // 5 s before sliding out; type 1 without one waits 10 s. Every other type also waits
            // 10 s, so the type 2 branch matches the default.
            if (popup.type == 1) {
                if (TextUtils.isEmpty(popup.secondMessage)) {
                    popup.handler.sendEmptyMessageDelayed(3, 10000);
                } else {
                    popup.handler.sendEmptyMessageDelayed(6, 5000);
                }
            } else if (popup.type == 2) {
                popup.handler.sendEmptyMessageDelayed(3, 1000 * 10);
            } else {
                popup.handler.sendEmptyMessageDelayed(3, 1000 * 10);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
