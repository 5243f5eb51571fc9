/*
 * Checks a download request and hands a DownloadTask to the shared cached thread pool, so the
 * transfer and all listener callbacks run off the caller's thread.
 */
package com.brivelia.dev.common.io;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.dev.common.net.NetworkUtils;

public class FileDownloader {

    public static boolean started = false;

    /**
     * Returns with no callback at all when context, url or fileName is null or empty; only a
     * missing network is reported through onError, synchronously on the caller's thread.
     */
    public static void download(final Context context, final String url, final String fileName, final DownloadListener listener) {
        if (context == null || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(fileName)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onError("网络无法连接");
            }
            return;
        }
        ThreadPools.executeCached(new DownloadTask(url, context, fileName, listener));
    }

}
