/*
 * Fetches a home-page JSON document for this channel and version code, caches it in AppSettings
 * and downloads the start picture it names. BackupHandler builds a new instance per message and
 * uses getInterval to queue the next run. run returns at once without a network. Otherwise every
 * fetch attempt ends with a broadcast, whether it succeeded or not.
 */
package com.brivelia.dev.common.bgtask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.net.HttpHelper;
import com.brivelia.dev.common.prefs.AppSettings;
import com.brivelia.serverconfig.model.ServerConfigEntity;
import com.brivelia.dev.common.io.ChannelHelper;
import com.brivelia.games.util.AppInfoUtils;

import java.io.File;
import java.util.Random;

import org.json.JSONObject;

public class HomeInfoTask implements BackupTask {

    private Context appContext;

    private Bundle pendingBundle = null;

    private Handler mainHandler = null;

    public HomeInfoTask(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Query is channel, percent-encoded with Uri.encode, and versionCode, appended to the base
     * from getServerVod().
     */
    private String buildHomeUrl(Context context, String channel, int versionCode) {
        StringBuilder url = new StringBuilder();
        ServerConfigEntity config = ServerConfigEntity.getInstance(context);
        url.append(config.getServerVod()).append("/api/home.action");
        url.append("?channel=").append(Uri.encode(channel, "utf-8"));
        url.append("&version=").append(versionCode);
        return url.toString();
    }

    private void downloadStartPic(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
                String cacheUrl = AppSettings.getStartPngUrl(appContext);
                if (!url.equals(cacheUrl)) {
                    String filename = "start_pic.png";
                    String picDir = SystemUtils.getPicDir(appContext);
                    StringBuilder fullPath = new StringBuilder();
                    fullPath.append(picDir);
                    fullPath.append("/").append(filename);
                    File file = new File(fullPath.toString());
                    // The old file is deleted first and the URL is saved only on success, so a
                    // failed download leaves no picture and the next run retries the same URL.
                    if (file.exists()) {
                        file.delete();
                    }
                    boolean downloaded = SystemUtils.downloadFile(fullPath.toString(), url);
                    if (downloaded) {
                        AppSettings.saveStartPngUrl(appContext, url);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getInterval() {
        // nextInt(10) gives 0–9, so the interval is 20–29 minutes: for example 3 gives 23 × 60 ×
        // 1000 = 1,380,000 ms.
        Random random = new Random();
        return ((20 + random.nextInt(10)) * 60 * 1000);
    }

    @Override
    public void putData(Bundle data) {
        // The first call copies the bundle, and later calls merge into it, with repeated keys
        // overwritten.
        if (pendingBundle == null) {
            pendingBundle = new Bundle(data);
        } else {
            pendingBundle.putAll(data);
        }
    }

    @Override
    public void run() {
        // The task returns at once when no network is connected.
        if (SystemUtils.isNetworkUnavailable(appContext)) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(appContext.getMainLooper());
        }
        String channel = ChannelHelper.getChannel(appContext, ChannelHelper.DEFAULT_CHANNEL);
        int versionCode = AppInfoUtils.getVersionCode(appContext);
        String url = buildHomeUrl(appContext.getApplicationContext(), channel, versionCode);
        String jsonStr = HttpHelper.getString(url);
        try {
            // This return still runs the finally block, so an empty response is broadcast too.
            // Only the network check above skips the broadcast.
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A response without a "channel" key leads to nothing being downloaded or saved.
            if (jsonObject.has("channel")) {
                String lancherPaper = jsonObject.optString("lancherPaper");
                downloadStartPic(lancherPaper);
                AppSettings.saveHomePagerJson(appContext, jsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            appContext.sendBroadcast(new Intent("myvst.intent.action.RES_UPDATE_BROADCAST"));
        }
    }

}
