/*
 * Generic key-value access to the "setting" preferences file, the same file AppSettings uses,
 * without needing a Context from the caller. The Context comes from AppContextHolder, which must
 * supply a non-null one before any method here is called. Each put commits synchronously. The get
 * variants differ only in the default returned for a missing key: false, null, 0 or the caller's
 * value.
 */
package com.brivelia.dev.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivelia.dev.common.io.AppContextHolder;

public class PrefsStore {


    public static void putInt(String key, int val) {
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static void putString(String key, String val) {
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putString(key, val);
        editor.commit();
    }

    public static void putBoolean(String key, boolean val) {
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    /**
     * getInt throws ClassCastException if the key holds a value of another type.
     */
    public static int getIntWithDefault(String key, int defaultValue) {
        return getSettings().getInt(key, defaultValue);
    }

    public static boolean getBooleanOrFalse(String key) {
        return getBooleanWithDefault(key, false);
    }

    public static String getStringOrNull(String key) {
        return getStringWithDefault(key, null);
    }

    public static int getIntOrZero(String key) {
        return getIntWithDefault(key, 0);
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return getSettings().getBoolean(key, defaultValue);
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        return getSettings().getString(key, defaultValue);
    }

    // 获取当前的设置的SharedPreferences对象。
    public static SharedPreferences getSettings() {
        Context appContext = AppContextHolder.getContext().getApplicationContext();
        return appContext.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS);
    }
}
