/*
 * Static helpers shared by the app: quiet closing, preference and directory access, reading an
 * asset or URL into a string or file, view-tree teardown and a few checks. The stream helpers
 * close what they open in a finally block through closeQuietly, and they report failure by null or
 * false and a printed stack trace rather than by throwing.
 */
package com.brivelia.dev.common.io;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivelia.dev.common.net.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * 系统相关的工具方法
 */
public class SystemUtils {

    /**
     * Any Throwable from close is swallowed, so this can sit in a finally block without hiding the
     * first exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static SharedPreferences getSharedPrefs(Context context, String name) {
        // Going through the application context keeps the preferences from holding an activity;
        // MODE_MULTI_PROCESS makes the file be reloaded when another process has changed it.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    /**
     * True while network work must be held back (no connected network); the background tasks skip
     * their run then.
     */
    public static boolean isNetworkUnavailable(Context context) {
        return !NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * The page name used by the analytics records.
     */
    public static String getContextId(Context context) {
        return context.getClass().getName();
    }

    public static File getTempDir(Context context) {
        // The result of mkdirs is not checked; the directory is returned whether or not it exists.
        File dir = context.getCacheDir();
        dir.mkdirs();
        return dir;
    }

    public static String getPicDir(Context context) {
        File dir = new File(context.getFilesDir(), "pic");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static Intent getInstallIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns null when the asset can't be read.
     */
    public static String readAssetAsString(Context context, String name) {
        InputStream is = null;
        try {
            is = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The bytes are gathered whole and decoded once at the end, so a UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(is);
        }
    }

    public static boolean isGzip(byte[] header) {
        // Compares the first two bytes with the gzip magic number 1f 8b; a null or shorter array
        // gives false.
        return header != null && header.length >= 2 && header[0] == (byte) 0x1f && header[1] == (byte) 0x8b;
    }

    public static void shutdownPool(ExecutorService pool) {
        if (pool != null) {
            // shutdownNow also interrupts tasks already running and drops the queued ones.
            pool.shutdownNow();
        }
    }

    /**
     * Drops the drawables and children of a view tree that is going away.
     */
    public static void releaseViews(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are released first, depth first, before the group itself is emptied.
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseViews(group.getChildAt(i));
            }
            // AdapterView rejects removeAllViews with an UnsupportedOperationException, so its
            // children are released but stay attached.
            if (!(view instanceof android.widget.AdapterView)) {
                group.removeAllViews();
            }
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // Clearing the callback first stops the old background from holding a reference back
            // to this view.
            background.setCallback(null);
            view.setBackgroundDrawable(null);
        }
    }

    /**
     * Blocking GET of url into the file at path; true when the whole body was written.
     */
    public static boolean downloadFile(String path, String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            // Any status other than 200 returns before the file at path is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            is = conn.getInputStream();
            fos = new FileOutputStream(path);
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                fos.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early return, to close both streams and
            // disconnect.
            closeQuietly(is);
            closeQuietly(fos);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static Drawable getDensityDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }
}
