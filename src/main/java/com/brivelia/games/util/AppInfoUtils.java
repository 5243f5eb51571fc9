/*
 * Reads the app's own version name and version code from PackageManager, using the package name
 * from the application info, and shuts down executors through SystemUtils.shutdownPool.
 */
package com.brivelia.games.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brivelia.dev.common.io.LogUtil;
import com.brivelia.dev.common.io.SystemUtils;

import java.util.concurrent.ExecutorService;

public class AppInfoUtils {

	public static String getVersionName(Context context) {
		// Returns null when the package lookup throws NameNotFoundException; the error is only
		// logged.
		String versionName = null;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					getPackageName(context), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logError("", e.getMessage());
		}
		return versionName;
	}

	public static int getVersionCode(Context context) {
		// Returns 0 when the lookup fails, so callers cannot tell a failure from a real code of 0.
		int vc = 0;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					getPackageName(context), 0);
			vc = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logError("", e.getMessage());
		}
		return vc;
	}

	public static String getPackageName(Context context) {
		return context.getApplicationInfo().packageName;
	}

	public static void releaseExecutor(ExecutorService executor) {
		SystemUtils.shutdownPool(executor);
	}

}
