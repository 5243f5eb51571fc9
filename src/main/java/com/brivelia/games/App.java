/*
 * Sets up app-wide services when the process starts: the image loader with its caches, the
 * analytics channel, a device id request, and an AppInitThread.
 */
package com.brivelia.games;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.AnalyticsConfig;
import com.brivelia.dev.common.io.ChannelHelper;
import com.brivelia.dev.common.io.DeviceInfo;
import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.games.util.AppInfoUtils;

public class App extends CallbackApplication{
	
	private void initImageLoader(Context context) {
		// Empty, failed and still-loading images all show the same default drawable; images are
		// kept in memory and on disk.
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(
				true).showImageForEmptyUri(R.drawable.pic_gm_default).showImageOnFail(R.drawable.pic_gm_default).showImageOnLoading(R.drawable.pic_gm_default).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();

		// 5 MB LRU memory cache, 20 MB disk cache, three loader threads, newest requests first,
		// and one size per image in memory.
		ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
				context).defaultDisplayImageOptions(displayOptions).memoryCache(new LruMemoryCache(5 * 1024 * 1024))
				.discCacheSize(20 * 1024 * 1024).threadPoolSize(3).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
		
		ImageLoader.getInstance().init(imageLoaderConfiguration);
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Must run before any ImageLoader display call.
		initImageLoader(getApplicationContext());//初始化图片下载
		
		//初始化统计
		AnalyticsConfig.setChannel(ChannelHelper.getChannel(this, ChannelHelper.DEFAULT_CHANNEL));

		// The device id request carries the version name, code and the same channel.
		DeviceInfo.requestVuid(this,AppInfoUtils.getVersionName(this), AppInfoUtils.getVersionCode(this),ChannelHelper.getChannel(this, ChannelHelper.DEFAULT_CHANNEL),null);
		
		new AppInitThread(this).start();
	}


}
