/*
 * Manages the image adverts shown during playback and collects per-play advert statistics. The
 * constructor starts a background HandlerThread, whose handler is given this manager, and posts it
 * a message. loadAdUrls fills urls from AdLoader and tells the first listener that loading has
 * started. showAd picks a URL by wrapped index and loads it through the shared ImageLoader, which
 * is configured on first use. startStats must run before showAd counts views and before
 * reportPlayAction sends the collected JSON as an analytics event.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brivelia.advert.data.AdEntity;
import com.brivelia.advert.data.AdLoader;
import com.brivelia.dev.common.analytics.PageAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放广告管理类
 * */

public class PlayAdManager {
	/**
	 * Set at the end of the constructor, after the worker has been started and sent its message.
	 */
	private boolean ready;

	/** 获取图片的线程 */
	private HandlerThread workThread ;
	private Handler workHandler;

	/** 广告地址的列表 */
	private ArrayList<String> urls = new ArrayList<String>();
	/** 存放从网络获取到的图片的bitmap */
	LinkedHashMap<String, WeakReference<Drawable>> loaded = new LinkedHashMap<String, WeakReference<Drawable>>();

	/**
	 * Starts true so allLoaded waits for images. loadAdUrls clears it when AdLoader returns null
	 * or no ads, after which allLoaded reports true at once.
	 */
	private boolean hasAds = true;

	/**
	 * Created lazily by addListener. Only the first listener receives onLoadStart.
	 */
	ArrayList<DrawableListener> listeners = null;
	
	/**
	 * Gates the counting done in showAd. startStats sets it and reportPlayAction clears it.
	 */
	private boolean statsStarted=false;
	private JSONObject statJson;
	/**
	 * Maps each advert URL to the number of times it was shown since startStats.
	 */
	private JSONObject adCounts;
	private long startTime;
	private Context context;
	/**
	 * 
	 * 初始化广告管理类。<br>
	 * 初始化加载广告图片的线程。<br>
	 * 发送消息给工作线程加载广告图
	 * @param context
	 */
	public PlayAdManager(Context context){
		this.context = context;
		initWorker(this.context);
		notifyWorker();
		ready = true;
	}

	/**
	 * Blocks the calling thread until the image is loaded, and initialises the ImageLoader
	 * singleton first if that has not happened yet.
	 */
	Bitmap getBitmap(Context context,String url){
		if (!ImageLoader.getInstance().isInited()) {
			initImageLoader(context);
		}
		return ImageLoader.getInstance().loadImageSync(url);
	}

	private void initWorker(Context context) {
		// A new thread is only created when none exists or the previous one has stopped, so
		// repeated calls keep a single worker.
		if(workThread==null || !workThread.isAlive()){
			workThread = new HandlerThread("uu");
			workThread.start();
			workHandler = new ImageCacheHandler(this, workThread.getLooper(),context);
		}
	}


	/**
	 * 初始化 ImageLoader
	 * @param context
	 */
	private void initImageLoader(Context context){
		// Caps the memory cache at 5 MB (5*1024*1024 bytes) and the disk cache at 100 MB. It uses
		// three loading threads and serves the newest requests first. RGB_565 uses two bytes per
		// pixel instead of the four of ARGB_8888.
		DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// 防止内存溢出 缓存图片相关
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.defaultDisplayImageOptions(imgOptions)
		.memoryCache(new LruMemoryCache(5*1024*1024))
		.discCacheSize(100* 1024 * 1024).threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.writeDebugLogs()
		.build();
		ImageLoader.getInstance().init(config);

	}

	private void requestLoad(String url){
	}



	final void loadAdUrls() {
		ArrayList<AdEntity> ads = AdLoader.fetchAds(context, "AAAAAA");

		if (ads == null || ads.isEmpty()){
			hasAds = false;
			return ;
		}
		// Each ad contributes its imageUrl, in the order AdLoader returned them.
		for(AdEntity ad:ads){
			urls.add(ad.imageUrl);
		}

		if(this.listeners!=null && !listeners.isEmpty()){
			this.listeners.get(0).onLoadStart();
		}
	}

	/**
	 * 广告图片是否全部加载完成
	 *
	 * @return true全都加载完毕;false并未加载完毕
	 */
	final boolean allLoaded(){
		if(!hasAds){
			return true;
		}

		// An empty list while hasAds is still true means the URLs have not been fetched yet, so
		// the worker is prodded again and the check fails.
		if(urls.isEmpty()){
			notifyWorker();
			return false;
		}

		// Iterating a clone means changes to urls during the loop do not affect this pass. The
		// loop returns false at the first URL that is not yet a key in loaded.
		Iterator<String> it = ((ArrayList<String>) urls.clone()).iterator();//遍历ArrayList可使用迭代器
		String url;
		while(it.hasNext()){
			url = it.next();
			if(!loaded.containsKey(url)){
				requestLoad(url);
				return false;
			}
		}
		return true;
	}

	private void notifyWorker() {
		// Does nothing if the worker thread is missing or dead, so a message is never posted to a
		// stopped looper.
		if(workThread!=null && workThread.isAlive()){
			workHandler.sendEmptyMessage(10);
		}
	}


	/**
	 * 
	 * 开始统计播放动作的信息，会立即统计播放时间点。<br>
	 * 初始化三个变量供{@link #reportPlayAction(String, String)}和{@link #showAd(int)}使用
	 */
	public void startStats() {
		// Replaces both JSON objects and the start time, so each play's statistics begin empty.
		startTime = System.currentTimeMillis();
		statJson = new JSONObject();
		adCounts = new JSONObject();
		statsStarted = true;
	}

	/**
	 * 显示指定位置的广告图片，位置超出范围时按广告数量循环取值
	 *
	 * @param ix
	 */
	public void showAd(int ix){
		if(this.urls.size() == 0 || listeners==null || listeners.isEmpty()){
			return ;
		}
		int size = urls.size();
		// For example, with 3 URLs an ix of -4 becomes -1 and then 2, and an ix of 7 becomes 7 % 3
		// = 1.
		while(ix<0){
			ix += size;
		}
		ix = ix % size;
		String url = this.urls.get(ix);

		if (!ImageLoader.getInstance().isInited()) {
			initImageLoader(context);
		}

		// The view is counted before loading starts, so it is counted even if the image later
		// fails to load.
		if(url!=null && !TextUtils.isEmpty(url)){
			if(this.statsStarted){
				this.countAd(url);
			}
		}

		// Loads asynchronously. ImageLoadListener receives this manager and the URL to handle the
		// result.
		ImageLoader.getInstance().loadImage(url, new ImageLoadListener(this,url));

	}

	public void addListener(DrawableListener listener){
		if(this.listeners==null){
			listeners = new ArrayList<DrawableListener>();
		}
		this.listeners.add(listener);
	}


	public void countAd(String url){
		if(this.adCounts!=null){
			try {
				// optInt gives 0 for a URL not yet counted, so the first view stores 1.
				int c = this.adCounts.optInt(url);
				adCounts.put(url, c+1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void reportPlayAction(String filmName,String filmPlatform){
		try {
			// Cleared first, so later showAd calls stop counting even if building the event
			// throws.
			statsStarted = false;
			// statJson is null until startStats has run, and in that case no event is sent.
			if(statJson!=null){
				statJson.put("film_name", filmName);
				statJson.put("film_platform", filmPlatform);
				statJson.put("ad_count", adCounts);
				long now = System.currentTimeMillis();
				// Milliseconds elapsed since startStats.
				statJson.put("pause_time", now - startTime);
				PageAnalytics.onEventJson(context, "play_action_ad", statJson);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True once the constructor finishes, and nothing resets it.
	 */
	public boolean isReady() {
		return ready;
	}
}
