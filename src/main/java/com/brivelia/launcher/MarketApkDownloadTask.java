package com.brivelia.launcher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivelia.dev.common.io.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class MarketApkDownloadTask implements Runnable {

	private final ProgressDialog dialog;
	private final String url;
	private final Context context;
	private final File apkFile;

	MarketApkDownloadTask(ProgressDialog dialog, String url, File apkFile,
			Context context) {
		this.dialog = dialog;
		this.url = url;
		this.apkFile = apkFile;
		this.context = context;
	}

	@Override
	public void run() {

		URLConnection connection = null;
		InputStream is = null;
		FileOutputStream fos = null;

		try {

			connection = new URL(url).openConnection();
			connection.connect();

			is = connection.getInputStream();

			int fileLength = connection.getContentLength();

			if (is != null && fileLength > 0) {

				Launcher.isDownloading = true;

				fos = new FileOutputStream(apkFile);

				byte[] buffer = new byte[4096];
				int len = 0;
				int total = 0;

				while ((len = is.read(buffer)) != -1) {

					fos.write(buffer, 0, len);

					total += len;
					// Percent of the reported length received so far; for example, 1,024,000 of
					// 4,096,000 bytes gives 25.
					int percent = (int) ((((float) total) / fileLength) * 100.0);
					dialog.setProgress(percent);
				}

				String apkFilePath = apkFile.getAbsolutePath();

				if (apkFilePath != null) {

					// Made readable by all users so the package installer, a separate app, can
					// open the file from this app's cache directory.
					apkFile.setReadable(true, false);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.parse("file://" + apkFilePath),
							"application/vnd.android.package-archive");
					context.getApplicationContext().startActivity(intent);
				}
			}
		} catch (Throwable e) {

			e.printStackTrace();
		} finally {

			Launcher.isDownloading = false;
			SystemUtils.closeQuietly(is);
			SystemUtils.closeQuietly(fos);

			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

}
