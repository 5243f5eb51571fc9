/*
 * Looks up playback addresses by calling, through reflection, methods on the manager object held
 * by SoLoader. Both lookups need SoLoader's class and instance to be set first, and they return
 * nothing useful otherwise.
 */
package com.brivelia.player.parse;

import android.content.Context;

import com.brivelia.loader.SoLoader;
import com.brivelia.dev.common.time.ServerTime;

import java.lang.reflect.Method;

public class PlayUrlParser {
	/**
	 * 获取播放地址
	 * @param context
	 * @param key 视频KEY
	 * @return 视频真实地址
	 */
	public static String getPlayUrl(Context context, String key) {
		// The string "NULL", not null, is returned whenever no address was obtained, so callers
		// always get a non-null value.
		String videoUrl = "NULL";

		try {
			if (SoLoader.managerClass == null || SoLoader.managerInstance == null)
				return videoUrl;

			// The method is looked up by name with a String, long, int signature, and the key is
			// passed with 0 and 0 for the other two arguments.
			Method getPlayURLMethod = SoLoader.managerClass.getMethod("getPlayURL",
					String.class, long.class, int.class);
			if (getPlayURLMethod != null) {
				videoUrl = (String) getPlayURLMethod.invoke(SoLoader.managerInstance, key, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			videoUrl = null;
		}

		// Covers both an exception during the call and a method that itself returned null.
		if (videoUrl == null) {
			videoUrl = "NULL";
		}

		return videoUrl;
	}

	public static String getPlayJson(Context context, String key) {
		if(SoLoader.managerClass !=null && SoLoader.managerInstance !=null){
			try {
				Method playJsonMethod = SoLoader.managerClass.getMethod("getPlay_JSON",String.class, long.class);
				if(playJsonMethod !=null){
					// Unlike getPlayUrl, this passes the server time as the long argument and
					// returns null on any failure or when SoLoader is not set up.
					return (String) playJsonMethod.invoke(SoLoader.managerInstance, key, ServerTime.getServerTime(context));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return null;
	}
}
