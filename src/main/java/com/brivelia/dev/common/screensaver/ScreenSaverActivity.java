/*
 * Poster slideshow that closes on any key, touch or search request, or when the upgrade dialog
 * broadcasts. onCreate sets up the image loader and the exit receiver, and, unless isMiModel is
 * set, a keyguard lock and a wake lock. It then starts the button loop, loads the poster list in
 * the background and schedules a stats report every two minutes. The helper runnables share the
 * handler, imageUrls, slideIndex and the poster views through package-private fields. finish
 * reports the counts and empties the handler's queue, so no loop outlives the activity.
 */
package com.brivelia.dev.common.screensaver;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.brivelia.dev.common.DrawableResIds;
import com.brivelia.dev.common.LayoutIds;
import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.io.ThreadPools;
import com.brivelia.dev.common.prefs.AppSettings;
import com.brivelia.dev.common.net.NetworkUtils;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenSaverActivity extends com.brivelia.launcher.IdleTimerActivity {
	private KeyguardManager.KeyguardLock keyguardLock;
	/**
	 * Static; acquired in onCreate and released in onDestroy. Both steps are skipped when
	 * isMiModel is set.
	 */
	private static PowerManager.WakeLock wakeLock;
	private ExitReceiver exitReceiver;
	private Bundle savedState = new Bundle();
	ImageView firstPoster, secondPoster;
	Button longClickButton;
	/**
	 * Created when the activity is constructed, so every task posted to it runs on the main
	 * thread, including tasks posted from the loader thread.
	 */
	Handler handler = new Handler();
	/**
	 * Synchronized because the loader thread appends to it while the slideshow and preload tasks
	 * read it.
	 */
	List imageUrls = Collections.synchronizedList(new ArrayList());

	/**
	 * Counts the slides shown. Its parity picks which poster slides in, and its remainder by the
	 * list size picks the URL.
	 */
	int slideIndex = 0;
	/**
	 * Delay between slides: 30 * 1001 = 30030 ms.
	 */
	int slideInterval = 30 * 1001;
	DisplayImageOptions displayOptions;
	/**
	 * Maps each shown URL to its showings since the last report.
	 */
	private Map urlCounts = new HashMap();

	Runnable buttonTask = new ButtonLongClickTask(this);
	Runnable slideshowTask = new SlideshowTask(this);

	private void initViews() {
		firstPoster = (ImageView) findViewById(ViewIds.poster_01);
		secondPoster = (ImageView) findViewById(ViewIds.poster_02);
		longClickButton = (Button) findViewById(ViewIds.txt);
		longClickButton.setOnLongClickListener(new LongClickToastListener(this));
		handler.post(buttonTask);
	}

	/**
	 * Sends one analytics event per URL, holding the URL and its count, then clears the map so the
	 * next report counts only new showings. An empty map sends nothing.
	 */
	final synchronized void reportPosterCounts() {
		if (null == urlCounts || urlCounts.isEmpty()) {
			return;
		}
		Iterator it = urlCounts.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			int value = (Integer) urlCounts.get(key);
			JSONObject event = new JSONObject();
			try {
				event.put("url", key);
				event.put("count", value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			com.brivelia.dev.common.analytics.PageAnalytics.onEventJson(this, "screensaver", event);
		}
		urlCounts.clear();
	}

	private void initImageLoader(Context context) {
		// Configures the shared ImageLoader once per process; a configuration made earlier
		// elsewhere is kept as it is.
		if (!ImageLoader.getInstance().isInited()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true).showImageForEmptyUri(DrawableResIds.vst_default_radio).showImageOnFail(DrawableResIds.vst_default_radio).showImageOnLoading(DrawableResIds.vst_default_radio).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
			// 5 MB memory cache, 100 MB disc cache, three loader threads, and LIFO order so the
			// newest request loads first.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).memoryCache(new LruMemoryCache(5 * 1024 * 1024)).discCacheSize(100 * 1024 * 1024).threadPoolSize(3).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
			ImageLoader.getInstance().init(config);
		}
	}

	/**
	 * The first showing stores 1 and each later showing adds 1. For example, two URLs after five
	 * slides hold counts 3 and 2.
	 */
	final void countPosterShown(String url) {
		if (urlCounts.containsKey(url)) {
			int count = ((Integer) urlCounts.get(url)) + 1;
			urlCounts.put(url, count);
		} else {
			urlCounts.put(url, 1);
		}
	}

	private void loadPosterList() {

		ThreadPools.executeCached(new PosterListLoader(this));
	}

	@Override
	public boolean handleKey(KeyEvent event) {
		return false;
	}

	@Override
	public boolean canStartScreenSaver() {
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Any key event closes the screen saver; the event is still passed on to the default
		// dispatch.
		finish();
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void finish() {
		// Counts are flushed before the list is cleared and every pending handler callback is
		// removed, which stops the slideshow, button and stats loops.
		reportPosterCounts();
		this.imageUrls.clear();
		handler.removeCallbacksAndMessages(null);

		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_screen_saver);
		// With no network and no cached poster JSON there is nothing to show, so the activity
		// closes at once.
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())
				&& TextUtils.isEmpty(AppSettings.getScreenJsonContent(getApplicationContext()))) {
			finish();
			return;
		}
		// Slideshow display options that use the black background for loading, failed and empty
		// URLs.
		this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true).showImageForEmptyUri(DrawableResIds.bg_black).showImageOnFail(DrawableResIds.bg_black).showImageOnLoading(DrawableResIds.bg_black).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		initImageLoader(getApplicationContext());
		try {
			exitReceiver = new ExitReceiver(this);
			registerReceiver(exitReceiver, new IntentFilter("myvst.intent.action.BROADCAST_DIALOG_SHOW"));
			// Any failure in this setup is logged and setup continues.
			if (!isMiModel) {
				KeyguardManager keyguardManager = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE));
				keyguardLock = keyguardManager.newKeyguardLock("");
				keyguardLock.disableKeyguard();
				PowerManager pManager = ((PowerManager) getSystemService(POWER_SERVICE));
				wakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getSimpleName());
				wakeLock.acquire();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();
		loadPosterList();
		// First stats report after two minutes; StatsReportTask then repeats at the same interval.
		handler.postDelayed(new StatsReportTask(this), 2 * 60 * 1000);
	}

	@Override
	protected void onDestroy() {
		try {
			if (null != exitReceiver) {
				unregisterReceiver(exitReceiver);
			}
			if (!isMiModel && keyguardLock != null) {
				keyguardLock.reenableKeyguard();
				wakeLock.release();
			}
			super.onDestroy();
			// Ends the whole process after teardown. Any Throwable in this method is only logged.
			System.exit(0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// Fires the long-click listener, which shows its toast, before the activity pauses.
		longClickButton.performLongClick();
		super.onPause();
	}

	@Override
	public boolean onSearchRequested() {
		this.finish();
		return super.onSearchRequested();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return super.onTouchEvent(event);
	}

}
