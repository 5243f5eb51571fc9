/*
 * Static helpers that open screens of this package by intent action, launch installed apps, and
 * show a progress dialog while an APK downloads on a cached thread pool. startActivityByAction and
 * startVodTypeActivity limit intents to the caller's package and add new-task, so an application
 * context works. Each download dialog gives its ProgressDialog to a task that updates the progress
 * and dismisses the dialog when it ends.
 */
package com.brivelia.launcher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.brivelia.dev.common.StringIds;
import com.brivelia.dev.common.io.ThreadPools;

import java.io.File;

public class Launcher {

	public static String sportActivityClass = "com.brivelia.c2dx.health.activity.HomeActivity";
	public static String marketActivityClass = "com.brivelia.children.activitys.MainActivity";

	/**
	 * Set by either download task while it writes the file, and cleared in that task's finally
	 * block.
	 */
	public static boolean isDownloading = false;

	/**
	 * The task is queued before show(). The positive button's listener only dismisses the dialog
	 * and does not stop the task.
	 */
	public static void showSportDownloadDialog(Context context) {

		try {

			final ProgressDialog downloadProgressDialog = new ProgressDialog(
					context);
			downloadProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadProgressDialog.setTitle(context.getResources().getString(StringIds.find_nothing));
			downloadProgressDialog.setMessage(context.getResources().getString(StringIds.download_retry));
			downloadProgressDialog.setIndeterminate(false);
			downloadProgressDialog.setCancelable(true);

			final File apkFile = new File(context.getCacheDir(),
					"sport.apk");
			ThreadPools.executeCached(new SportApkDownloadTask(
					downloadProgressDialog, context, apkFile));

			downloadProgressDialog.setButton(
					ProgressDialog.BUTTON_POSITIVE,
					context.getResources().getString(StringIds.download_behind),
					new SportDialogDismissListener(downloadProgressDialog));

			downloadProgressDialog.show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The type is sent as a string extra, so 3 becomes "3". Clear-top brings back an existing
	 * instance, and any failure is silently ignored.
	 */
	public static void startVodTypeActivity(Context context, int vodtype) {

		try {

			Intent intent = new Intent("myvst.intent.action.VodTypeActivity");
			intent.setPackage(context.getPackageName());
			intent.putExtra("vodtype", Integer.toString(vodtype))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} catch (Throwable e) {

		}
	}

	public static void startActivityByAction(Context context, String actionName) {

		try {

			Intent intent = new Intent(actionName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Only the launcher action also gets clear-top.
			if ("myvst.intent.action.LancherActivity".equals(actionName))
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setPackage(context.getPackageName());
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * A missing apps map, a missing key, a null entry, or an empty name or package opens the
	 * generic application list. Otherwise the package's launch intent is started, and any
	 * Throwable shows a toast naming the app.
	 */
	public static void launchThirdPartyApp(Context context, String key,
			VkeyModule vkeyModule) {

		if (vkeyModule.apps != null && vkeyModule.apps.containsKey(key)) {
			VkeyAppInfo vkeyAppInfo = vkeyModule.apps.get(key);

			if (vkeyAppInfo == null || TextUtils.isEmpty(vkeyAppInfo.appName)
					|| TextUtils.isEmpty(vkeyAppInfo.packageName)) {

				startActivityByAction(context,
						"myvst.intent.action.ApplicationActivity");
			} else {
				try {
					Intent intent = context.getPackageManager()
							.getLaunchIntentForPackage(vkeyAppInfo.packageName);
					context.startActivity(intent);
				} catch (Throwable e) {
					Toast.makeText(
							context,
							context.getString(StringIds.not_find_for,
									vkeyAppInfo.appName), Toast.LENGTH_LONG)
							.show();
				}
			}
		} else {

			startActivityByAction(context,
					"myvst.intent.action.ApplicationActivity");
		}
	}

	/**
	 * Works like the sport dialog but downloads from the given url. The window type is also set to
	 * system alert before show.
	 */
	public static void showMarketDownloadDialog(Context context, String url) {

		try {

			final ProgressDialog downloadProgressDialog = new ProgressDialog(
					context);
			downloadProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadProgressDialog.setTitle(context.getResources().getString(StringIds.find_nothing));
			downloadProgressDialog.setMessage(context.getResources().getString(StringIds.download_retry));
			downloadProgressDialog.setIndeterminate(false);
			downloadProgressDialog.setCancelable(true);

			final File apkFile = new File(context.getCacheDir(),
					"dangbeimarket_vst.apk");

			ThreadPools.executeCached(new MarketApkDownloadTask(
					downloadProgressDialog, url, apkFile, context));

			downloadProgressDialog.setButton(
					ProgressDialog.BUTTON_POSITIVE,
					context.getResources().getString(StringIds.download_behind),
					new MarketDialogDismissListener(downloadProgressDialog));
			downloadProgressDialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

			downloadProgressDialog.show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
