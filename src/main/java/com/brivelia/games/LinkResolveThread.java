/*
 * Resolves currentVideo's url to a play url away from the main thread, then hands the result to
 * the activity handler as message 7, with the url as its obj.
 */
package com.brivelia.games;

import com.brivelia.games.util.GameUrlUtils;

class LinkResolveThread extends Thread {
    final AllStarActivity activity;

    LinkResolveThread(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void run() {
        String url = GameUrlUtils.resolvePlayUrl(this.activity.currentVideo.url, this.activity.appContext);
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(7, url));
    }
}
