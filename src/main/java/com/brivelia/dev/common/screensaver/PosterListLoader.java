/*
 * Runs through ThreadPools.executeCached and fetches the poster list from the server's screensaver
 * endpoint. When the reply is empty it falls back to the JSON cached in AppSettings. Either way,
 * the strings in the "data" array are appended to the activity's imageUrls, and then the slideshow
 * task and a preload task are posted to the activity's handler.
 */
package com.brivelia.dev.common.screensaver;

import android.text.TextUtils;

import com.brivelia.serverconfig.model.ServerConfigEntity;
import com.brivelia.dev.common.prefs.AppSettings;
import com.brivelia.dev.common.net.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class PosterListLoader implements Runnable {
    final ScreenSaverActivity activity;

    PosterListLoader(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String content = HttpHelper.getString(ServerConfigEntity.getInstance(this.activity.getApplicationContext()).getServerVod() + "/api3.0/screensaver.action");
        // An empty reply with no cached copy either returns without posting anything, so the
        // slideshow never starts.
        if (TextUtils.isEmpty(content)) {
            content = AppSettings.getScreenJsonContent(this.activity.getApplicationContext());
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONArray array = new JSONObject(content).optJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        this.activity.imageUrls.add(array.optString(i));
                    }
                    this.activity.handler.post(this.activity.slideshowTask);
                    this.activity.handler.post(new PosterPreloadTask(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Only a non-empty reply is cached, so a later start without network can reuse it.
        AppSettings.saveScreenJsonContent(this.activity.getApplicationContext(), content);
        try {
            // A missing "data" array leaves array null; the exception this causes is caught before
            // anything is posted.
            JSONArray array = new JSONObject(content).optJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                this.activity.imageUrls.add(array.optString(i));
            }
            this.activity.handler.post(this.activity.slideshowTask);
            this.activity.handler.post(new PosterPreloadTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
