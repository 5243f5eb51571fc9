/*
 * Stores the start picture URL and the wallpaper picture URL in a SharedPreferences file named
 * after the package, and the getters return null until a setter has stored a value.
 */
package com.brivelia.games.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GamePrefs {
	
	public static String getStartPicUrl(Context context) {
		return getPrefs(context).getString("game_start_pic_url", null);
	}
	
	public static void setStartPicUrl(Context context, String url) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("game_start_pic_url", url);
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.commit();
	}

	public static String getWallpaperPicUrl(Context context) {
		return getPrefs(context).getString("game_wallpaper_pic_url", null);
	}

	public static void setWallpaperPicUrl(Context context, String url) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("game_wallpaper_pic_url", url);
		editor.commit();
	}
	
	private static SharedPreferences getPrefs(Context context) {
		// MODE_MULTI_PROCESS makes getSharedPreferences reload the file when another process has
		// changed it.
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_MULTI_PROCESS);
	}
}
