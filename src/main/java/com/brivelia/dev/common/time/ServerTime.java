/*
 * Estimates server time by storing the offset between the server and local clocks in the "extra"
 * preferences and adding that offset to the local clock on each read.
 */
package com.brivelia.dev.common.time;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivelia.dev.common.io.SystemUtils;

/**
 * 服务器时间实用类
 */
public class ServerTime {

    /**
     * 获取当前的服务器时间（单位：毫秒）
     */
    public static long getServerTime(Context context) {
        long deltaTime = 0;
        SharedPreferences prefs = SystemUtils.getSharedPrefs(context, "extra");
        deltaTime = prefs.getLong("deltaTime", 0);
        return System.currentTimeMillis() + deltaTime;
    }

    /**
     * 设置服务器时间
     *
     * @param serverTime 单位:毫秒
     */
    public static void setServerTime(final Context context, long serverTime) {
        // For example, a server time of 1,000,500 ms against a local time of 1,000,000 gives an
        // offset of 500, so a later local 2,000,000 reads as 2,000,500. With no stored offset, the
        // local time is returned.
        long deltaTime = serverTime - System.currentTimeMillis();
        SharedPreferences prefs = SystemUtils.getSharedPrefs(context, "extra");
        prefs.edit().putLong("deltaTime", deltaTime).commit();
    }

}
