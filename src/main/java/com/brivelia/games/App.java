package com.brivelia.games;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.umeng.analytics.AnalyticsConfig;
import com.brivelia.dev.common.io.ChannelHelper;
import com.brivelia.dev.common.io.DeviceInfo;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.games.util.AppInfoUtils;

public class App extends CallbackApplication{
	
	/**
	 * Image loader defaults use the same placeholder drawable for the loading, empty and failure
	 * images. Memory cache is 5 MB (5*1024*1024 = 5242880 bytes), disk cache 20 MB, and tasks are
	 * handled LIFO so the newest requests load first.
	 */
	private void initImageLoader(Context context) {
		d_2 confignc = new e_2().a(true).b(
				true).b(R.drawable.pic_gm_default).c(R.drawable.pic_gm_default).a(R.drawable.pic_gm_default).c(true).a(Bitmap.Config.ARGB_8888).a();

		com.a.a.b.g imageLoaderConfiguration = new com.a.a.b.h(
				context).a(confignc).a(new com.a.a.a.b.a.d(5 * 1024 * 1024))
				.b(20 * 1024 * 1024).a(3).a().a(com.a.a.b.a.j.LIFO).b().c();
		
		f_2.a().a(imageLoaderConfiguration);
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		
		initImageLoader(getApplicationContext());//初始化图片下载
		
		//初始化统计
		AnalyticsConfig.setChannel(ChannelHelper.getChannel(this, "91vst_games"));

		DeviceInfo.requestVuid(this,AppInfoUtils.getVersionName(this), AppInfoUtils.getVersionCode(this),SystemUtils.getChannel(this),null);
		
		new AppInitThread(this).start();
	}


}
