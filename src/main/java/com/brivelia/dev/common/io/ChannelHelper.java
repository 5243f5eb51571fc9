/*
 * Resolves the app's distribution channel from three sources in order: a static in-memory cache, a
 * value saved in the default shared preferences for the current version code, and a marker entry
 * under META-INF in the installed APK. A channel found in the APK is saved together with the
 * version code, so after an upgrade the saved value is ignored and the APK is read again. When no
 * source yields a channel, the caller's default is returned and nothing is saved.
 */
package com.brivelia.dev.common.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    private static final String CHANNEL_PREFIX = "vstchannel";
    /** The app's channel when neither the settings nor the APK name one. */
    public static final String DEFAULT_CHANNEL = "91vst_games";
    /**
     * Holds the last looked-up value. It can be left empty, in which case the next call repeats
     * the whole lookup.
     */
    private static String cachedChannel;

    /**
     * Returns defChannel, not DEFAULT_CHANNEL, when no source yields a channel.
     */
    public static String getChannel(final Context context, final String defChannel) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = ChannelHelper.getSavedChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = ChannelHelper.readChannelFromApk(context, CHANNEL_PREFIX);
        if (!TextUtils.isEmpty(cachedChannel)) {
            ChannelHelper.saveChannel(context, cachedChannel);
            return cachedChannel;
        }
        return defChannel;
    }

    private static String getSavedChannel(Context context) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        final int versionCode = getVersionCode(context);
        // A result of -1 means the package info lookup failed; with no version to compare against,
        // the saved value is not trusted.
        if (versionCode == -1) return "";
        final int savedVersionCode = settings.getInt(CHANNEL_PREFIX + "_version", -1);
        if (savedVersionCode == -1) return "";
        // A channel saved under another version code counts as absent.
        if (versionCode != savedVersionCode) return "";
        return settings.getString(CHANNEL_PREFIX, "");
    }

    private static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private static String readChannelFromApk(Context context, final String channelPrefix) {
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = "META-INF/" + channelPrefix;
        String channel = "";
        ZipFile apkZip = null;
        try {
            apkZip = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = apkZip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                String fileName = ze.getName();
                // Only the first matching entry, in the zip's enumeration order, is used.
                if (fileName.startsWith(prefix)) {
                    channel = fileName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (apkZip != null) {
                    apkZip.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String[] array = channel.split("_");
        if (array == null || array.length < 2) {
            return "";
        }

        // Returns everything after the first underscore of the entry name. For example,
        // "META-INF/vstchannel_abc_01" has "META-INF/vstchannel" as its first part, so the result
        // is "abc_01". With no match, channel stays "" and splits into one part, which gives "".
        return channel.substring(array[0].length() + 1);
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(ChannelHelper.CHANNEL_PREFIX, channel);
        editor.putInt(ChannelHelper.CHANNEL_PREFIX + "_version", getVersionCode(context));
        // commit writes synchronously, so the channel and version pair is stored before getChannel
        // returns.
        editor.commit();
    }
}
