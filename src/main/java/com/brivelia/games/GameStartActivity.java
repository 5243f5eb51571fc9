/*
 * Splash screen that shows a cached start picture when one exists in the cache directory,
 * otherwise a bundled image, and runs GameStartNavigator after 3 seconds. Each resume reloads the
 * picture and schedules the navigator again, and onPause removes pending callbacks so the delayed
 * runnable does not run while the screen is paused.
 */
package com.brivelia.games;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.brivelia.games.util.BitmapUtils;

import java.io.File;

// 启动页
public class GameStartActivity extends Activity {
	private ImageView startImage;
	private File cacheFile;
	private String cachePath = null;
	String homeData = null;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gm_ly_gm_start);
		cacheFile = new File(getCacheDir(), getPackageName() + "_gameStartPic.jpg");
		cachePath = cacheFile.getAbsolutePath();
		Log.d("GameStartActivity", "mDownloadStartPicPath=" + cachePath);
		startImage = (ImageView) findViewById(R.id.imgStart);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		handler.removeCallbacksAndMessages(null);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (cacheFile.exists()) {
			// Decoded with sampling against a 1920 by 1080 target; a failed decode leaves the
			// image view as it was, with no fallback to the bundled picture.
			Bitmap downloadBmp = BitmapUtils.decodeSampledBitmap(cachePath, 1920, 1080);
			if (downloadBmp != null) {
				startImage.setImageBitmap(downloadBmp);
			}
		} else {
			startImage.setImageResource(R.drawable.vst_start1);
		}
		// homeData is not set in this class, so each resume starts another load thread unless
		// that thread sets it.
		if (homeData == null) {
			new GameStartLoadThread(this).start();
		}
		handler.postDelayed(new GameStartNavigator(this), 3000);
	}
}
