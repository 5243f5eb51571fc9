/*
 * Relays download events to UpgradeDialog's handler. When autoUpdate is set it posts code 1 on
 * start, 2 for progress with sizes in arg1 and arg2, and 3 on finish. Errors move to the next url
 * no matter how autoUpdate is set.
 */
package com.brivelia.dev.common.update;

import com.brivelia.dev.common.net.NetworkUtils;
import com.brivelia.dev.common.io.DownloadListener;

class DownloadMessenger implements DownloadListener {

    final UpgradeDialog owner;
    private final boolean autoUpdate;

    DownloadMessenger(UpgradeDialog owner, boolean autoUpdate) {
        this.owner = owner;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onStart() {
        if (autoUpdate) owner.handler.sendEmptyMessage(1);
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        // Both sizes are cast to int, so they must fit in an int to arrive unchanged.
        if (autoUpdate)
            owner.handler.sendMessage(
                    owner.handler.obtainMessage(2, (int) currentSize, (int) totalSize));
    }

    @Override
    public void onError(String tip) {
        // Unlike ApkDownloadListener, the index only advances when the network is up, so an
        // offline error leaves the same url for a later retry.
        if (NetworkUtils.isNetworkAvailable(owner.getContext())) {
            owner.urlIndex++;
            owner.handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onFinish() {
        if (autoUpdate) owner.handler.sendMessage(owner.handler.obtainMessage(3));
    }
}
