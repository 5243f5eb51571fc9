package com.brivelia.dev.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivelia.dev.common.io.SystemUtils;

public class AppSettings {

	
	public static void saveScreenJsonContent(Context ctx, String part) {
		if(TextUtils.isEmpty(part)) 
			return;
		
        SharedPreferences si = getSharedSettings(ctx);
        SharedPreferences.Editor editor = si.edit();
        editor.putString("getScreenJsonContent", part);
        editor.commit();
    }

    public static String getScreenJsonContent(Context ctx) {
        SharedPreferences si = getSharedSettings(ctx);
        return si.getString("getScreenJsonContent", null);
    }

    public static void saveHomePagerJson(Context ctx, String part) {
        SharedPreferences si = getSharedSettings(ctx);
        SharedPreferences.Editor editor = si.edit();
        editor.putString("home_pager_json_content", part);
        editor.commit();
    }

    public static void saveStartPngUrl(Context ctx, String part) {
    	
    	if(TextUtils.isEmpty(part)) 
			return;
    	
        SharedPreferences si = getSharedSettings(ctx);
        SharedPreferences.Editor editor = si.edit();
        editor.putString("StartPngUrl", part);
        editor.commit();
    }

    public static String getStartPngUrl(Context ctx) {
        SharedPreferences si = getSharedSettings(ctx);
        return si.getString("StartPngUrl", null);
    }

    public static int getPlayerDecoder(Context context) {
        SharedPreferences sharedPreferences = SystemUtils.getSharedPrefs(context, "media");
        return sharedPreferences.getInt("player_decoder", 102);
    }

    public static void saveCityCode(Context ctx, String cityCode) {
        SharedPreferences si = getSharedSettings(ctx);
        SharedPreferences.Editor editor = si.edit();
        editor.putString("city_code", cityCode);
        editor.commit();
    }

    public static String getCityCode(Context ctx) {
        SharedPreferences prefs = getSharedSettings(ctx);
        return prefs.getString("city_code", null);
    }

    public static boolean isCloseMobileNet(Context ctx) {
        SharedPreferences prefs = getSharedSettings(ctx);
        return prefs.getBoolean("close_mobile_net", true);
    }

    // 获取当前的设置的SharedPreferences对象。
    public static SharedPreferences getSharedSettings(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext.getSharedPreferences("setting",
                Context.MODE_MULTI_PROCESS);
    }

}
