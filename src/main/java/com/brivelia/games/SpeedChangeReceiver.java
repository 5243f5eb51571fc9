package com.brivelia.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stores the speed value from the broadcast in downloadSpeed.
 */
class SpeedChangeReceiver extends BroadcastReceiver {
    final AllStarActivity activity;

    SpeedChangeReceiver(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the SPEED extra, downloadSpeed becomes 0.
        if (intent.getAction().equals("myvst.intent.action.Speed_Changed_BROADCAST")) {
            this.activity.downloadSpeed = intent.getIntExtra("SPEED", 0);
        }
    }
}
