package com.brivelia.games;

/**
 * Posted to the home handler so that applyWallpaper runs on that handler's thread.
 */
class WallpaperApplyTask implements Runnable {
    final WallpaperDownloadTask task;

    WallpaperApplyTask(WallpaperDownloadTask wallpaperDownloadTask) {
        this.task = wallpaperDownloadTask;
    }

    @Override
    public void run() {
        this.task.activity.applyWallpaper();
    }
}
