/*
 * Queued on the home thread pool by HomeHandler's message 0 when bgUrl differs from the saved URL
 * or the file is missing. It downloads bgUrl to a bitmap and replaces the file at
 * wallpaperPicPath. It then posts WallpaperApplyTask to the activity's handler and records bgUrl
 * in preferences.
 */
package com.brivelia.games;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.games.util.BitmapUtils;
import com.brivelia.games.util.GamePrefs;

class WallpaperDownloadTask implements Runnable {
    final HomeActivity activity;

    WallpaperDownloadTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // An empty bgUrl or an already interrupted thread ends the task before any network access.
        if (!TextUtils.isEmpty(this.activity.bgUrl) && !Thread.currentThread().isInterrupted()) {
            Log.d("HomeActivity", "download wallpaper url=" + this.activity.bgUrl);
            Bitmap bmp = BitmapUtils.loadBitmapFromUrl(this.activity.bgUrl);
            // A null bitmap ends the task with nothing deleted, applied or recorded.
            if (bmp != null) {
                if (this.activity.wallpaperPicFile != null && this.activity.wallpaperPicFile.exists()) {
                    this.activity.wallpaperPicFile.delete();
                }
                BitmapUtils.saveBitmapToFile(bmp, this.activity.wallpaperPicPath);
                this.activity.handler.post(new WallpaperApplyTask(this));
                // Written after the post, so the preference update and applyWallpaper can happen
                // in either order.
                GamePrefs.setWallpaperPicUrl(this.activity.context, this.activity.bgUrl);
            }
        }
    }
}
