/*
 * Reads and writes app settings under named keys in the "setting" preferences file, opened through
 * the application context in multi-process mode. getPlayerDecoder is the exception: it reads the
 * "media" file through SystemUtils. Every write uses commit, so it reaches storage before the
 * method returns.
 */
package com.brivelia.dev.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivelia.dev.common.io.SystemUtils;

public class AppSettings {

	
	public static void saveScreenJsonContent(Context ctx, String json) {
		// Null or empty JSON is ignored, so the previously saved content is kept.
		if(TextUtils.isEmpty(json)) 
			return;
		
        SharedPreferences prefs = getSharedSettings(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("getScreenJsonContent", json);
        editor.commit();
    }

    public static String getScreenJsonContent(Context ctx) {
        SharedPreferences prefs = getSharedSettings(ctx);
        return prefs.getString("getScreenJsonContent", null);
    }

    public static void saveHomePagerJson(Context ctx, String json) {
        SharedPreferences prefs = getSharedSettings(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        // Unlike the screen JSON, the value is stored as given; Android treats putString with null
        // as removing the key.
        editor.putString("home_pager_json_content", json);
        editor.commit();
    }

    public static void saveStartPngUrl(Context ctx, String url) {
    	
    	// Same guard as saveScreenJsonContent: an empty URL keeps the old one.
    	if(TextUtils.isEmpty(url)) 
			return;
    	
        SharedPreferences prefs = getSharedSettings(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("StartPngUrl", url);
        editor.commit();
    }

    public static String getStartPngUrl(Context ctx) {
        SharedPreferences prefs = getSharedSettings(ctx);
        return prefs.getString("StartPngUrl", null);
    }

    public static int getPlayerDecoder(Context context) {
        SharedPreferences sharedPreferences = SystemUtils.getSharedPrefs(context, "media");
        return sharedPreferences.getInt("player_decoder", 102);
    }

    public static void saveCityCode(Context ctx, String cityCode) {
        SharedPreferences prefs = getSharedSettings(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("city_code", cityCode);
        editor.commit();
    }

    public static String getCityCode(Context ctx) {
        SharedPreferences prefs = getSharedSettings(ctx);
        return prefs.getString("city_code", null);
    }

    public static boolean isCloseMobileNet(Context ctx) {
        SharedPreferences prefs = getSharedSettings(ctx);
        // Defaults to true when the setting has never been saved.
        return prefs.getBoolean("close_mobile_net", true);
    }

    // 获取当前的设置的SharedPreferences对象。
    public static SharedPreferences getSharedSettings(Context context) {
        Context appContext = context.getApplicationContext();
        // Uses the same file and mode as PrefsStore.getSettings, so keys written by either class
        // are visible to the other.
        return appContext.getSharedPreferences("setting",
                Context.MODE_MULTI_PROCESS);
    }

}
