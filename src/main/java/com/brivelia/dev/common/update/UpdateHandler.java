/*
 * Runs on the looper of the thread that built UpdateTask. Message -1 downloads the url at the
 * owner's current retry index, and other messages are ignored.
 */
package com.brivelia.dev.common.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final UpdateTask owner;

    UpdateHandler(UpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                // retry the download with the next url, if any is left
                if (owner.urls == null || owner.urls.length <= owner.retryIndex) return;

                owner.downloadApk(owner.urls[owner.retryIndex]);
                break;

            default:
                break;

        }
    }
}
