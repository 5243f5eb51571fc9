/*
 * Runs a screen with a list of stars, a paged list of the chosen star's videos, and a video window
 * that can grow to fullscreen. loadStars and loadVideoList do blocking HTTP fetches, parse the
 * JSON, and report to handler by message code: 1 or 2 for the star list, 3 or 4 for a video page.
 * Player callbacks drive the loading bar, the isPrepared flag that enterFullscreen checks, and a
 * 10-second timer (message 8) that every key press restarts. Key handling depends on the
 * isFullscreen and isListShown flags. The focus frame is a separate view on the window's decor
 * view, sized and placed over surfaceLayout.
 */
package com.brivelia.games;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.io.GameApiUrls;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.dev.common.widget.MessageToast;
import com.brivelia.games.bean.GameStar;
import com.brivelia.games.bean.StarVideo;
import com.brivelia.games.ui.StarAdapter;
import com.brivelia.games.ui.StarVideoSetAdapter;
import com.brivelia.games.util.AppInfoUtils;
import com.brivelia.games.util.HttpUtils;
import com.brivelia.games.widget.StarView;
import com.brivelia.games.widget.VolumeController;
import com.brivelia.player.Media.MediaPlayerControl;
import com.brivelia.player.Media.OnCompletionListener;
import com.brivelia.player.Media.OnErrorListener;
import com.brivelia.player.Media.OnInfoListener;
import com.brivelia.player.Media.OnPreparedListener;
import com.brivelia.player.Media.OnSeekCompleteListener;
import com.brivelia.player.Media.VideoView;
import com.brivelia.player.api.ExtendedPlayerControl;
import com.brivelia.player.controller.ControllerManager;
import com.brivelia.player.controller.SeekController;
import com.brivelia.player.loader.CoreLoader;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全明星分类
 */
public class AllStarActivity extends WallpaperActivity implements View.OnFocusChangeListener,OnCompletionListener, OnErrorListener, OnInfoListener, OnPreparedListener, OnSeekCompleteListener,ExtendedPlayerControl{
	
	private static final String TAG = "AllStarActivity";
	
	Context appContext;
	
	TextView titleView;
	
	//全明星类别
	ListView typeListView;
	
	// 视频分集列表
	ListView videoListView;
	
	StarVideoSetAdapter videoAdapter;
	
	//全明星Adater
	StarAdapter starAdapter;
	
	// 当前播放视频
	StarVideo currentVideo;
	
	View selectedVideoView;

	// 视频播放容器
	FrameLayout surfaceLayout;
	
	// 视频播放器
	VideoView videoView;
	
	// 加载等待图片显示
	ProgressBar loadingBar;

	// 播放休息图片显示
	ImageView liveRestImage;
	
	//对焦动画视图
	private ImageView focusHighlight;
	private View lastFocusedView;

	/**
	 * Unregistered in onDestroy, but only when it is non-null.
	 */
	SpeedChangeReceiver speedReceiver;
	
	/**
	 * Returned to the player controls by getDownloadSpeed.
	 */
	int downloadSpeed;
	
	/**
	 * Messages used here: 1/2 star list loaded/failed, 3/4 video page loaded/failed (list in obj),
	 * 8 the 10-second key timer, 9 the list display timer, 10 sent after a player error.
	 */
	Handler handler = new AllStarHandler(this, this);
	
	/**
	 * Built with five threads in onCreate and released in onDestroy.
	 */
	ExecutorService threadPool;
	
	/**
	 * Holds GameStar items from loadStars; it is cleared on each load and on any parse failure, so
	 * a half-parsed list never stays.
	 */
	ArrayList starList = new ArrayList();
	
	//正在播放那个全明星
	GameStar currentStar;
	
	StarView starView;
	
	/**
	 * loadVideoList delivers a page only while its pageNo equals this value, so a reply for a page
	 * no longer current is dropped.
	 */
	int currentPage = 1;
	
	/**
	 * Number of items asked for in each video page request.
	 */
	private int pageSize = 60;
	
	/**
	 * Set only while still 0, so replies for later pages do not overwrite it; totalCount works the
	 * same way.
	 */
	int totalPages = 0;
	
	int totalCount =0;
	
	//左右分栏
	private View leftPanel;	
	View rightPanel;
	
	// 全屏
	boolean isFullscreen = false;

	boolean isListShown = false;

	/**
	 * Set by the first back press in fullscreen; a FlagResetRunnable is posted 2000 ms later.
	 */
	boolean exitPending = false;


	View expandedStarView;

	int seekPosition = 0;

	private int volumeLimit = 100;
	
	//添加的一些播放器控制器
	private ControllerManager controllerHub = null;

	// 进度控制器
	SeekController seekController = null;
	
	//手势控制器
	GestureDetector gestureDetector = null;
	
	/**
	 * Set in onPrepared; until then enterFullscreen does nothing.
	 */
	boolean isPrepared = false;
	


	/**
	 * 初始化视图
	 */
	final void bindViews() {
		
		titleView = (TextView)findViewById(R.id.title);
		starView = (StarView)findViewById(R.id.starView);
		
		typeListView = (ListView)findViewById(R.id.lv_type);
		// Single choice mode keeps one row checked as the selection moves.
		typeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);		
		
		videoListView = (ListView)findViewById(R.id.lv_video_set);
		videoListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		liveRestImage = (ImageView)findViewById(R.id.img_live_rest);
		liveRestImage.setVisibility(View.INVISIBLE);

		surfaceLayout = (FrameLayout)findViewById(R.id.special_surface_layout);
		videoView = (VideoView)findViewById(R.id.surfaceView);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setAspectRatio(1);
		
		//加载左右布局
		leftPanel  = findViewById(R.id.lly_left);
		rightPanel  = findViewById(R.id.lly_right);
		
		
		loadingBar = (ProgressBar)findViewById(R.id.progressBar);
		loadingBar.setVisibility(View.INVISIBLE);

		// updateFocusHighlight reads surfaceLayout's size and screen position, which are zero
		// until the first layout pass.
		surfaceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FocusLayoutListener(this));
		// Made now: without touch mode the window focuses the video before its first layout.
		updateFocusHighlight();
	}
	
	/**
	 * 初始控制器
	 */
	final void initControllers() {
		// The keys given to addController are the names onKeyDown later passes to show(), so they
		// must match.
		controllerHub = new AllStarKeyHandler(this,appContext);
		controllerHub.setVideoView(videoView);
	
		seekController = new SeekController(this, this);
		controllerHub.addController("seekController", seekController);
		
		VolumeController volumeKeyController = new VolumeController(this);
		controllerHub.addController("volumeController", volumeKeyController);
		

	}
	
	/**
	 * 执行请求
	 */
	final void loadStars() {
		// Blocking network call; it returns early when the current thread has been interrupted.
		if (Thread.currentThread().isInterrupted()) {
			return;
		}
		// Cleared first so a failed fetch leaves no old stars behind.
		starList.clear();
		// Needs currentStar set; its topId picks the star group.
		String starUrl = GameApiUrls.getStarsUrl(currentStar.topId, AppInfoUtils.getVersionCode(appContext));
		// 抓取全明星列表
		String retValue = HttpUtils.getContentWithRetry(starUrl,appContext);
		
		
		if (retValue == null) {
			Log.d(TAG, "star list is null");

			handler.sendEmptyMessage(2);
			return;
		}

		try {
			// 解析数据
			JSONObject jsonObject = new JSONObject(retValue);
			// getString throws when "code" is missing, so such a reply goes to the JSON failure
			// path.
			jsonObject.getString("code");
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				
				int age = jsonItem.getInt("age");
				String img= jsonItem.getString("img");
				String role = jsonItem.getString("role");
				String starId = jsonItem.getString("starid");
				String starName = jsonItem.getString("starname");
				String adept = jsonItem.getString("adept");
				String topid = jsonItem.getString("topid");


				// Each item must carry all seven keys; one missing key throws and the whole list
				// is dropped.
				GameStar item = new GameStar(starId, starName,age, img,role, topid,adept);
				starList.add(item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			starList.clear();
			handler.sendEmptyMessage(2);
			return;
		} catch (Throwable e) {
			// 其他异常同样清空列表并通知失败，再继续抛出
			starList.clear();
			handler.sendEmptyMessage(2);
			// Non-JSON errors still clear the list and post message 2 before being rethrown to the
			// caller.
			throw e;
		}

		handler.sendEmptyMessage(1);
	}
	
	/**
	 * Resets both indicators, stops the current stream, then for state 0 resolves the link on a
	 * LinkResolveThread with the loading bar shown; any other state shows the rest image.
	 */
	final void updateLiveState() {
		loadingBar.setVisibility(View.INVISIBLE);
		liveRestImage.setVisibility(View.INVISIBLE);
		if (currentVideo == null) {
			return;
		}
		videoView.suspend();
		if (currentVideo.state == 0) {
			liveRestImage.setVisibility(View.INVISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
			new LinkResolveThread(this).start();
			
		} else {
			liveRestImage.setVisibility(View.VISIBLE);
		}

	}


	/**
	 * 绑定事件监听器
	 */
	final void bindListeners() {
		//初始点击事件
		videoView.setOnClickListener(new ToggleClickListener(this));

		// 绑定全明星列表的点击事件
		typeListView.setOnItemSelectedListener(new StarListSelectedListener(this));
		typeListView.setOnItemClickListener(new StarListClickListener(this));

		// The activity listens to focus on this list, the video and the episode list, so
		// onFocusChange can record lastFocusedView.
		typeListView.setOnFocusChangeListener(this);
		
		// 绑定视频控制池的焦点变更事件
		videoView.setOnFocusChangeListener(this);
		videoListView.setOnFocusChangeListener(this);
		
		
		// 绑定 分集列表 选中事件
		videoListView.setOnItemSelectedListener(new VideoSetSelectedListener(this));
		// 添加滚动事件
		videoListView.setOnScrollListener(new VideoSetScrollListener(this));
		// 添加点击事件
		videoListView.setOnItemClickListener(new SetClickListener(this));
		


	}
	

	/**
	 * 进入全屏播放
	 */
	final void enterFullscreen() {
		// Fullscreen needs both a current video and a prepared player.
		if (this.currentVideo == null) {
			return;
		}

		if (!isPrepared) {
			return;
		}
		
		// Click events stop reaching ToggleClickListener while fullscreen.
		videoView.setClickable(false);
		// 设置全屏
		isFullscreen = true;
		// With the list marked hidden, dispatchKeyEvent and onKeyDown treat center and arrow keys
		// as player keys.
		isListShown = false;

		//隐藏控制页面
		leftPanel.setVisibility(View.INVISIBLE);
		rightPanel.setVisibility(View.INVISIBLE);

		focusHighlight.setVisibility(View.INVISIBLE);
		
		//隐藏title
		titleView.setVisibility(View.INVISIBLE);
		

		// The cast expects surfaceLayout's parent to be a RelativeLayout; margins are cleared so
		// the window fills that parent.
		final RelativeLayout.LayoutParams rParam = (RelativeLayout.LayoutParams) this.surfaceLayout.getLayoutParams();
		rParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
		rParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
		rParam.setMargins(0, 0, 0, 0);
		this.surfaceLayout.setLayoutParams(rParam);
		ViewGroup.LayoutParams surfaceParam = videoView.getLayoutParams();
		surfaceParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
		surfaceParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
		this.videoView.setLayoutParams(surfaceParam);

		PageAnalytics.onEvent(this, "game_action_play_window_size", "放大");
	}

	
	/**
	 * 退出全屏播放
	 */
	private void exitFullscreen() {
		
		videoView.setClickable(true);
		
		//设置左右页面可见性
		leftPanel.setVisibility(View.VISIBLE);
		rightPanel.setVisibility(View.VISIBLE);

		titleView.setVisibility(View.VISIBLE);
		
		//默认分集列表获得焦点
		if(lastFocusedView != null){
			// onFocusChange records focus only outside fullscreen, so this returns focus to the
			// view that had it before entering.
			lastFocusedView.requestFocus();	
			if(videoView.equals(lastFocusedView)){
				//设置可见
				focusHighlight.setVisibility(View.VISIBLE);
			}
		}

		//分集列表可见
		isListShown = true;
		//不全屏
		isFullscreen = false;
		

		// Restores the small window; width and left margin scale through autoFitDimen, height and
		// top margin through autoFitLength.
		RelativeLayout.LayoutParams rParam = (RelativeLayout.LayoutParams) surfaceLayout.getLayoutParams();
		rParam.width = ScreenAdapter.autoFitDimen(appContext, 698);
		rParam.height = ScreenAdapter.autoFitLength(appContext, 452);
		rParam.topMargin= ScreenAdapter.autoFitLength(appContext, 69);
		rParam.leftMargin = ScreenAdapter.autoFitDimen(appContext, 180);
		
		surfaceLayout.setLayoutParams(rParam);
		
		
		ViewGroup.LayoutParams surfaceParam = videoView.getLayoutParams();
		surfaceParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
		surfaceParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
		videoView.setLayoutParams(surfaceParam);

		PageAnalytics.onEvent(this, "game_action_play_window_size", "缩小");

	}

	
	/**
	 * 更新焦聚
	 */
	final void updateFocusHighlight() {

		// Made once, then reused; the decor view is cast to FrameLayout to host it.
		if (this.focusHighlight == null) {
			// 对焦视图
			this.focusHighlight = new ImageView(this);
			
			//焦点效果
			this.focusHighlight.setBackgroundResource(R.drawable.gm_focus);
			((FrameLayout)getWindow().getDecorView()).addView(this.focusHighlight);
			this.focusHighlight.setVisibility(View.INVISIBLE);
		}
		
		//设置焦点只对surfaceLayout
        ViewPropertyAnimator animator = this.focusHighlight.animate();
		int[] location = new int[2];
		surfaceLayout.getLocationOnScreen(location);
		final int x = location[0];
		final int y =location[1];

        Rect rect = new Rect();
        Drawable d = focusHighlight.getBackground();
        d.getPadding(rect);
		// Frame size is the window size plus the drawable padding on each side: a 698 px wide
		// window with 10 px left and right padding gives a 718 px frame.
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(surfaceLayout.getWidth()+rect.left+rect.right,surfaceLayout.getHeight()+rect.top+rect.bottom);
		focusHighlight.setLayoutParams(p);
		// With a duration of 0 the highlight jumps into place, moved up and left by the drawable's
		// top and left padding.
		animator.x(x-rect.left).y(y-rect.top).setDuration(0).start();
		// Each call leaves the frame hidden; onFocusChange and exitFullscreen show it.
		focusHighlight.setVisibility(View.INVISIBLE);

	}

	/**
	 * Whether the seek controls are on screen.
	 */
	final boolean isControllerShowing() {
		return seekController != null && seekController.isVisible();
	}

	//显示分集列表，并获得焦点
	final void showVideoList() {
		// Only in fullscreen while the list is hidden.
		if (!isFullscreen || isListShown) {
			return;
		}
	
		rightPanel.setVisibility(View.VISIBLE);
		if (videoAdapter.getCount() > 0) {
			
			// Puts the selection on the playing video's row.
			int position = videoAdapter.getPosition(currentVideo);
			videoListView.setSelection(position);
		}
		videoListView.requestFocus();
		// Left focus points at the list itself, so LEFT cannot move focus out while it is open;
		// onKeyDown points it back at videoView when the list is hidden.
		videoListView.setNextFocusLeftId(videoListView.getId());
		isListShown = true;
		
		//设置10秒计时器       显示10秒
		handler.removeMessages(9);
		handler.sendEmptyMessageDelayed(9, 10 * 1000);
		
	}
	
	/**
	 * 执行请求
	 */
	void loadVideoList(GameStar star, final int pageNo) {
		// Blocking network call; returns early when the current thread is interrupted.
		if (Thread.currentThread().isInterrupted()) {
			return;
		}

		String url = GameApiUrls.getStarInfoUrl(star.topId,pageNo,pageSize,star.starId, AppInfoUtils.getVersionCode(appContext));
		Log.d(TAG, "getVideoList url="+url);
		//获得视频列表
		ArrayList localvideoList = new ArrayList();
		//抓取视频列表
		String retValue = HttpUtils.getContentWithRetry(url,appContext);

		if (retValue == null) {
			Log.d(TAG, "videolist is null");
			handler.sendEmptyMessage(4);
			return;
		}
		try {
			// 解析数据
			JSONObject jsonObject = new JSONObject(retValue);
			String code = jsonObject.getString("code");
			
			Log.d(TAG, "code="+code);
			
			JSONObject jsonData = jsonObject.getJSONObject("data");
			
			if(totalPages ==0){
				totalPages = jsonData.getInt("totalPages");
			}
			
			if(totalCount ==0){
				totalCount = jsonData.getInt("total");
			}
			
			JSONArray jsonArray = jsonData.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				String uid = jsonItem.getString("uid");
				String title= jsonItem.getString("title");
				String name = jsonItem.getString("name");
				String gameName = jsonItem.getString("gameName");
				String videoUrl = jsonItem.getString("url");
				int online = jsonItem.getInt("online");
				
				boolean isLive = false;
				// On page 1, only the first item is marked live.
				if(pageNo == 1){
					if(i==0){
						isLive = true;
					}
				}
				
				// StarVideo keeps this state; updateLiveState plays only state 0.
				int state =jsonItem.getInt("state");
				StarVideo item = new StarVideo(uid, title,gameName, online, videoUrl, isLive,state);

				localvideoList.add(item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Items parsed before the error are sent with message 4, but only for the current star
			// and page.
			if(star.equals(currentStar) && pageNo==currentPage){
				handler.sendMessage(handler.obtainMessage(4,localvideoList));
			}
			return;
		} catch (Throwable e) {
			// 其他异常同样通知失败，再继续抛出
			if(star.equals(currentStar) && pageNo==currentPage){
				handler.sendMessage(handler.obtainMessage(4,localvideoList));
			}
			throw e;
		}

		// A reply for a star or page that is no longer current is dropped silently.
		if(star.equals(currentStar) && pageNo==currentPage){
			handler.sendMessage(handler.obtainMessage(3,localvideoList));
		}

	}

	/**
	 * 当前播放时间
	 */
	@Override
	public long getCurrentPosition() {
		// Falls back to 0 when there is no video view; getDuration does the same.
		return this.videoView != null ? this.videoView.getPosition() : 0;
	}

	/**
	 * 获得视频标题
	 */
	@Override
	public CharSequence getVideoTitle() {
		return this.currentVideo != null ? this.currentVideo.title: null;
	}

	/**
	 * 获得播放状态
	 */
	@Override
	public int getDownloadSpeed() {
		return this.downloadSpeed;
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}


	/**
	 * 当前 是否在播放
	 */
	@Override
	public boolean isPlaying() {
		return this.videoView != null ? this.videoView.isPlaying() : false;
	}

	/**
	 * 播放视频
	 */
	@Override
	public void start() {
		if (videoView != null) {
			videoView.start();
		}
	}

	/**
	 * 暂停视频
	 */
	@Override
	public void pause() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	/**
	 * 获得当前 播放地址
	 */
	@Override
	public String getSource() {
		return null;
	}

	@Override
	public String getPlatformLogoUrl(String name) {
		return null;
	}

	@Override
	public String getPlatformLabel(int value, Object playAction) {
		return null;
	}

	@Override
	public void onSeekComplete(MediaPlayerControl mp) {

	}

	/**
	 * run into here if onError
	 */
	@Override
	public boolean onError(MediaPlayerControl mp, int what, int extra) {
		
		Log.d(TAG,"onError what="+what+",extra="+extra);
		
		// Any pending message 10 is dropped first, so errors arriving close together yield one
		// message 100 ms after the last; returning true marks the error handled.
		handler.removeMessages(10);
		handler.sendEmptyMessageDelayed(10, 0x64);
		
		return true;
	}

	/**
	 * 701 : 开始缓冲，702 : 缓冲结束
	 */
	@Override
	public boolean onInfo(MediaPlayerControl mp, int what, int extra, Bundle data) {
		switch (what) {
			case 0x2bd:
				loadingBar.setVisibility(View.VISIBLE);
				break;
			case 0x2be:
				loadingBar.setVisibility(View.INVISIBLE);
				break;
		}

		return true;
	}


	@Override
	public void onPrepared(MediaPlayerControl mp) {
		// Playback starts at once when prepared, and the 10-second message 8 is armed.
		videoView.start();
		videoView.setAspectRatio(1);
		isPrepared = true;
		loadingBar.setVisibility(View.INVISIBLE);
		
        handler.sendEmptyMessageDelayed(8, 10 * 1000);

	}

	@Override
	public void onCompletion(MediaPlayerControl mp) {
		Log.d(TAG, "onCompletion");

		// Outside fullscreen completion does nothing.
		if (this.isFullscreen) {
			exitFullscreen();
			
		}  
	}

	//处理按键事件
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Each key-down restarts the 10-second message 8.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 有按键时重新计时10秒
			handler.removeMessages(8);
			handler.sendEmptyMessageDelayed(8, 10 * 1000);

			int keyCode = event.getKeyCode();
			// In fullscreen, on a non-live video with the list hidden, center or enter shows the
			// seek controls while playing and hides them otherwise, and the key is consumed.
			if(isFullscreen && !this.currentVideo.isLive && !isListShown){
				if( keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||  keyCode ==KeyEvent.KEYCODE_ENTER){
					if (isPlaying()) {
						if (this.seekController != null) {
							this.seekController.showControls();
						}
					} else if (this.seekController != null) {
						this.seekController.hideControls();
					}


					return true;
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean seekTo(int pos) {
		if(videoView !=null){
			videoView.seekTo((long) pos);
			return true;
		}

		return false;
	}

	@Override
	public Object getInfo(int infoCode) {
		return null;
	}
	

	@Override
	public void onBackPressed() {
		if(isFullscreen){
			handleBackPress();
		}else{
			super.onBackPressed();
		}
	}
	
	// 全屏时需在2秒内连按两次返回才退出全屏
	private void handleBackPress()  {

		// A second back while exitPending is set leaves fullscreen; the first shows a toast for
		// 2000 ms and sets the flag.
		if (exitPending) {
			exitFullscreen();
		} else {
			
			com.brivelia.dev.common.widget.MessageToast.makeText(appContext, R.string.exit_fullscreen, 2000).show();
			
			exitPending = true;
			
			
			handler.postDelayed(new FlagResetRunnable(this), 2000);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = this.getApplicationContext();

		//创建线程池
		threadPool = Executors.newFixedThreadPool(5);
		// onCreate binds no views itself; loading of the player core starts with
		// AllStarInitCallback.
		CoreLoader.startLoad(appContext, new AllStarInitCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//移除所有回掉事件
		if(handler !=null){
			// Removing every pending message and callback keeps the handler from acting after
			// destroy.
			handler.removeCallbacksAndMessages(null);
		}
		if(videoView !=null){
			videoView.suspend();
		}
		if(speedReceiver != null){
			appContext.unregisterReceiver(speedReceiver);
		}

		//关闭线程池
		AppInfoUtils.releaseExecutor(threadPool);
	}
	

	@Override
	public void onFocusChange(View focusView, boolean isFocus) {


		// Only focus gained outside fullscreen is recorded, so exitFullscreen restores the view
		// focused before entering.
		if(!isFullscreen && isFocus){
			lastFocusedView = focusView;
		}
		
		// The frame follows videoView focus only in windowed mode.
		if(focusView.equals(videoView) && !isFullscreen){
			if (isFocus) {
				focusHighlight.setVisibility(View.VISIBLE);
			} else {
				focusHighlight.setVisibility(View.INVISIBLE);
			}
		}

	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "keyCode="+keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				
				if(isFullscreen){
					// In fullscreen the first back hides the episode list and returns left focus
					// to the video; the next goes to the double-press check.
					if(rightPanel.getVisibility() == View.VISIBLE){
						rightPanel.setVisibility(View.INVISIBLE);
						videoListView.setNextFocusLeftId(videoView.getId());
						isListShown = false;
						return true;
						
					}else{
						// Handled here only: passed on, the base class would call onBackPressed again on key-up.
						onBackPressed();
						return true;
					}
				}else{
					// Outside fullscreen back finishes the activity and then also reaches
					// super.onKeyDown.
					finish();	
				}
				break;

			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Up, left and right open the seek controller in fullscreen on a non-live video
				// with the list hidden; down goes to showVideoList, which does its own checks.
				if (isFullscreen && !this.currentVideo.isLive && !isListShown) {
					this.controllerHub.show("seekController");
				}
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				showVideoList();
				break;

			case KeyEvent.KEYCODE_MENU:
				if (isFullscreen && !isListShown) {
					this.controllerHub.show("volumeController");
				}
				break;

			default:
				break;
		}

		// Keys not returned above also reach the base class.
		return super.onKeyDown(keyCode, event);

	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {        
		// Touches go to the gesture detector first, then to the normal handling.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}   

	@Override
	public long getDuration() {
		return this.videoView != null ? this.videoView.getVideoDuration() : 0;
	}
	
}
