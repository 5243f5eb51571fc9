package com.brivelia.games;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.games.util.BitmapUtils;
import com.brivelia.games.util.GamePrefs;

/**
 * Downloads the start picture from mTopics and caches it with its URL.
 */
class StartPicDownloadTask implements Runnable {
    final HomeActivity activity;

    StartPicDownloadTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.activity.mTopics) && !Thread.currentThread().isInterrupted()) {
            Log.d("HomeActivity", "download startpic url=" + this.activity.mTopics);
            Bitmap bmp = BitmapUtils.loadBitmapFromUrl(this.activity.mTopics);
            // A null bitmap keeps the previous file and URL, so the change check in HomeHandler
            // fires again.
            if (bmp != null) {
                if (this.activity.greenPicFile != null && this.activity.greenPicFile.exists()) {
                    this.activity.greenPicFile.delete();
                }
                BitmapUtils.saveBitmapToFile(bmp, this.activity.greenPicPath);
                GamePrefs.setStartPicUrl(this.activity.context, this.activity.mTopics);
            }
        }
    }
}
