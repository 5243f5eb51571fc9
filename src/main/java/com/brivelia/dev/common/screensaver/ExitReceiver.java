/*
 * Finishes the screen saver activity when a broadcast with the dialog-show action arrives and
 * ignores any other action. UpgradeDialog.show sends that same action.
 */
package com.brivelia.dev.common.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {
    final ScreenSaverActivity activity;

    ExitReceiver(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("myvst.intent.action.BROADCAST_DIALOG_SHOW".equals(intent.getAction())) {
            this.activity.finish();
        }
    }
}
