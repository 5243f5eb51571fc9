/*
 * Asks the shared ImageLoader to load every URL in the activity's list with no listener, so later
 * displays can use the loader's cache. An empty list does nothing.
 */
package com.brivelia.dev.common.screensaver;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class PosterPreloadTask implements Runnable {
    final PosterListLoader loadTask;

    PosterPreloadTask(PosterListLoader loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        if (this.loadTask.activity.imageUrls.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.loadTask.activity.imageUrls.size(); i++) {
            ImageLoader.getInstance().loadImage((String) this.loadTask.activity.imageUrls.get(i), (ImageLoadingListener) null);
        }
    }
}
