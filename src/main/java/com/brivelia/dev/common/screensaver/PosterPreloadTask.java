package com.brivelia.dev.common.screensaver;

import com.a.a.b.f_2;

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
            f_2.a().a((String) this.loadTask.activity.imageUrls.get(i), (com.a.a.b.a.d) null);
        }
    }
}
