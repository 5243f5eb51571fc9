/*
 * Forwards main-thread handler messages to the owning BaseActivity.
 */
package com.brivelia.dev.common.lifecycle;

import android.os.Handler;
import android.os.Message;

class ActivityMessageCallback implements Handler.Callback {

    final BaseActivity activity;

    ActivityMessageCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Null messages and any that arrive while finishing are not consumed.
        if (msg == null || activity.isFinishing()) {
            return false;
        }
        return activity.handleMessage(msg);
    }
}
