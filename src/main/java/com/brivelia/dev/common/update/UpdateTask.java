/*
 * Background task that checks every four hours whether a newer version is published. It compares
 * the fetched "vercode" with the installed one. When the auto_update preference is off, the
 * channel is "dangbei", the run is not active or the update is marked "must", it sends an upgrade
 * broadcast to its own package. Otherwise it installs a cached package whose MD5 matches, or it
 * downloads from the first url. Download errors then walk the url list through ApkDownloadListener
 * and UpdateHandler. Parameters given through putData before run choose the broadcast flags.
 */
package com.brivelia.dev.common.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brivelia.loader.SoLoader;
import com.brivelia.dev.common.bgtask.BackupTask;
import com.brivelia.dev.common.net.ThreadHelper;
import com.brivelia.dev.common.prefs.PrefsStore;
import com.brivelia.dev.common.io.FileDownloader;
import com.brivelia.dev.common.io.FileHashUtil;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.io.ChannelHelper;
import com.brivelia.games.util.AppInfoUtils;

import java.io.File;
import java.util.ArrayList;

public class UpdateTask implements BackupTask {

    private Bundle pendingParams = null;
    Context context;
    String[] urls;
    int retryIndex = 0;
    public Handler handler;
    private static ArrayList packageNames = null;
    /**
     * Set only when a newer version is found, so it keeps the last newer code seen by any
     * instance.
     */
    public static int latestVersionCode = 0;

    static {
        packageNames = new ArrayList<>();
        packageNames.add("com.aili.juhe");
        packageNames.add("com.brivelia.vod.allwinner");
        packageNames.add("com.brivelia.live.allwinner");
    }

    public UpdateTask(Context context) {
        // The application context keeps the task from holding an activity that may be destroyed.
        this.context = context.getApplicationContext();
        // The no-argument Handler binds to the constructing thread's Looper, so that thread must
        // have one.
        handler = new UpdateHandler(this);
    }

    /**
     * Writes both flags into the caller's Bundle itself before attaching it. setPackage limits
     * delivery to receivers in this app.
     */
    private void sendUpgradeBroadcast(Bundle update, boolean autoDownOrSilent, boolean dev) {
        update.putBoolean("auto", autoDownOrSilent);
        update.putBoolean("isdev", dev);

        Intent intent = new Intent("myvst.intent.action.Upgrade_Brocast");
        intent.putExtras(update);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void installApk(File apk) {
        ThreadHelper.execute(new ApkInstallRunnable(this, apk));
    }

    void downloadApk(String url) {
        FileDownloader.download(context, url, "vst.apk", new ApkDownloadListener(this));
    }

    @Override
    public int getInterval() {
        // 4 × 60 × 60 × 1000 = 14,400,000 ms, which is four hours.
        return 4 * 60 * 60 * 1000;
    }

    @Override
    public void putData(Bundle data) {
        // The first call copies the Bundle. Later calls merge into it, and a repeated key takes
        // the newest value.
        if (pendingParams == null)
            pendingParams = new Bundle(data);
        else
            pendingParams.putAll(data);
    }

    @Override
    public void run() {
        if (SystemUtils.isNetworkUnavailable(context)) return;

        final int versionCode = AppInfoUtils.getVersionCode(context);
        final String channel = ChannelHelper.getChannel(context, ChannelHelper.DEFAULT_CHANNEL);

        boolean actively = true;
        boolean dev = false;
        if (pendingParams != null) {
            // Without parameters a run counts as active and not dev.
            actively = pendingParams.getBoolean("auto", true);
            dev = pendingParams.getBoolean("isdev", false);
        }

        Bundle update = SoLoader.fetchLatestInfo(context);

        if (update == null || update.isEmpty()) return;

        int latestVerCode = update.getInt("vercode");
        urls = update.getStringArray("url");
        // A new list of urls is tried from its first one.
        retryIndex = 0;

        // The url list is stored even when no update follows, for example when the installed and
        // latest codes are both 120.
        if (latestVerCode <= versionCode) return;

        latestVersionCode = latestVerCode;

        if (!PrefsStore.getBooleanOrFalse("auto_update") || "dangbei".equals(channel)) {
            sendUpgradeBroadcast(update, actively, dev);
            return;
        }

        File apkFile = new File(SystemUtils.getTempDir(context), "vst.apk");
        String md5 = update.getString("md5");
        boolean forceUpdate = update.getBoolean("must", false);
        // Only an active run without "must" reaches the silent install path.
        boolean skipSilentDownload = (!(actively) || forceUpdate);

        if (skipSilentDownload) {
            sendUpgradeBroadcast(update, actively, dev);
            return;
        }

        // A cached file is reused only if its MD5 matches, ignoring case. Otherwise the download
        // starts at index 0, which needs at least one url.
        if (apkFile.exists() && FileHashUtil.computeMd5(apkFile).equalsIgnoreCase(md5))
            installApk(apkFile);
        else
            downloadApk(urls[0]);
    }
}
