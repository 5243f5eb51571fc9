/*
 * HomeHandler's message 4 queues this task on the home activity's thread pool. It skips the work
 * when mStartPicUrl is empty or the running thread is already interrupted.
 */
package com.brivelia.games;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.games.util.BitmapUtils;
import com.brivelia.games.util.GamePrefs;

/**
 * Downloads the start picture from mStartPicUrl and caches it with its URL.
 */
class StartPicDownloadTask implements Runnable {
    final HomeActivity activity;

    StartPicDownloadTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.activity.mStartPicUrl) && !Thread.currentThread().isInterrupted()) {
            Log.d("HomeActivity", "download startpic url=" + this.activity.mStartPicUrl);
            Bitmap bmp = BitmapUtils.loadBitmapFromUrl(this.activity.mStartPicUrl);
            // A failed download returns null, leaving the old file and the saved URL untouched.
            if (bmp != null) {
                if (this.activity.startPicFile != null && this.activity.startPicFile.exists()) {
                    // The old file is removed through startPicFile, and the new bitmap is written
                    // through startPicPath.
                    this.activity.startPicFile.delete();
                }
                BitmapUtils.saveBitmapToFile(bmp, this.activity.startPicPath);
                // The URL is recorded last, so the preference names a URL only after its bitmap
                // has been written.
                GamePrefs.setStartPicUrl(this.activity.context, this.activity.mStartPicUrl);
            }
        }
    }
}
