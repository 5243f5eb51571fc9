package com.brivelia.dev.common.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.brivelia.dev.common.ColorResIds;
import com.brivelia.dev.common.StringIds;

/**
 * Fills the notice text as the slide-in starts and, when it ends, schedules how long it stays.
 */
class NoticeTextListener implements Animation.AnimationListener {
    final NoticePopup popup;

    NoticeTextListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The message is set again because dismiss cleared the marquee.
        popup.marquee2.setText(popup.message);

        if (popup.type == 0) {
            popup.title1.setText(popup.context.getString(StringIds.tips_recommend));
            popup.title1.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_recommend));
        } else if (popup.type == 2) {
            popup.title1.setText(popup.context.getString(StringIds.tips_coming));
            popup.title1.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_coming));
        
        } else if (popup.type == 3) {
            popup.title1.setText(popup.context.getString(StringIds.vod_chang_tip));
            popup.title1.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_coming));
        }else if (popup.type == 4) {
            popup.title1.setText(popup.context.getString(StringIds.update_msg));
            popup.title1.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_coming));
        } else {
            popup.title1.setText(popup.context.getString(StringIds.tips_playing));
            popup.title1.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_playing));
            popup.title3.setText(popup.context.getString(StringIds.tips_next_program));
            popup.title3.setTextColor(popup.context.getResources().getColor(ColorResIds.color_player_next));

            popup.marquee4.setText(popup.secondMessage);
            popup.marquee4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (popup.active) {
            // Clicks are accepted from now until the next step runs.
            popup.waiting = true;
            if (popup.type == 1) {
                // With no next-program text, the notice stays 10 s; otherwise 5 s on each page, 10
                // s in total.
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
