/*
 * Receives download events for the update package. On error it advances the owner's url index and,
 * while the network is up, posts message -1 so UpdateHandler retries with the next url.
 */
package com.brivelia.dev.common.update;

import com.brivelia.dev.common.net.NetworkUtils;
import com.brivelia.dev.common.io.DownloadListener;

class ApkDownloadListener implements DownloadListener {

    final UpdateTask owner;

    ApkDownloadListener(UpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long currentSize, long totalSize) {

    }

    @Override
    public void onError(String tip) {
        owner.retryIndex++;
        if (NetworkUtils.isNetworkAvailable(owner.context)) {
            owner.handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onFinish() {
        // Clearing every pending message drops a queued -1, so a retry cannot start after a
        // successful download.
        owner.handler.removeCallbacksAndMessages(null);
    }
}
