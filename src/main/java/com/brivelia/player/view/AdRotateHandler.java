/*
 * Rotates ads on the handler's thread. Message 0 makes the owning AdTextView show the ad at its
 * current index, advances that index, and re-sends itself after 30 seconds.
 */
package com.brivelia.player.view;

import android.os.Handler;
import android.os.Message;

import com.brivelia.dev.common.io.LogUtil;

class AdRotateHandler extends Handler {
    final AdTextView adView;

    AdRotateHandler(AdTextView adView) {
        this.adView = adView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: // switch to the next ad, then again every 30 seconds
                LogUtil.logInfo("    CHANG_AD_INDEX    ");
                // The post-increment passes the current index and then advances it, so successive
                // ticks show 0, 1, 2 and so on.
                adView.showAdAt(adView.index++);
                sendEmptyMessageDelayed(0, 30000L);
                break;
        }
    }
}
