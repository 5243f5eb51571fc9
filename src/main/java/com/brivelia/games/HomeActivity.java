/*
 * Runs the home screen of a key-driven game launcher: it lays out three rows of focusable tiles
 * (15 recommend tiles in a horizontal scroll view, 5 game tiles, 5 star tiles) and fills them from
 * a home JSON. The JSON comes from the launch intent or the network and is parsed on worker
 * threads, which report back only through handler messages 0 or 1 (home data) and 4 (start picture
 * URL). Focus changes scale the rows and slide the top layout, and left/right key presses on the
 * recommend row scroll it so the tiles ahead stay in view. finish tears down the Wi-Fi receiver,
 * thread pool and services.
 */
package com.brivelia.games;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.FocusFinder;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.brivelia.loader.SoLoader;
import com.brivelia.dev.common.bgtask.BackupService;
import com.brivelia.dev.common.bgtask.SoketSpeedService;
import com.brivelia.dev.common.io.GameApiUrls;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.net.NetworkUtils;
import com.brivelia.dev.common.widget.MessageToast;
import com.brivelia.games.bean.Game;
import com.brivelia.games.bean.GameStar;
import com.brivelia.games.bean.HomeTopic;
import com.brivelia.games.util.AppInfoUtils;
import com.brivelia.games.util.HttpUtils;
import com.brivelia.games.util.NetworkChecker;
import com.brivelia.games.widget.RecommendView;
import com.brivelia.games.widget.SimpleGameView;
import com.brivelia.games.widget.SimpleStarView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：游戏首页
 */
public class HomeActivity extends WallpaperActivity implements View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * description：推荐列表 游戏列表 联赛/球星/球队等
     */
    private static final int[] recommendIds = { R.id.recommend1, R.id.recommend2,
                                               R.id.recommend3, R.id.recommend4,
                                               R.id.recommend5, R.id.recommend6,
                                               R.id.recommend7, R.id.recommend8,
                                               R.id.recommend9, R.id.recommend10,
                                               R.id.recommend11, R.id.recommend12,
                                               R.id.recommend13, R.id.recommend14,
                                               R.id.recommend15 };
    /**
     * Array order gives each tile's view position in bindViews, so game1 and star1 get position 0
     * and game5 and star5 get position 4.
     */
    private static final int[] gameIds = { R.id.game1, R.id.game2, R.id.game3, R.id.game4, R.id.game5 };
    private static final int[] starIds = { R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5 };

    /**
     * description：默认背景图片路径
     */
    String              wallpaperPicPath;
    /**
     * description：wifi信号接收器
     */
    private WifiSignalReceiver rssiReceiver;
    /**
     * description：上下文
     */
    Context                 context;
    /**
     * description：顶部布局
     */
    LinearLayout       topLayout;
    /**
     * description：顶部属性动画
     */
    private ViewPropertyAnimator topAnimator;
    /**
     * description：推荐位置偏移量
     */
    private int         recommendOffset;
    /**
     * description：热门游戏位置偏移量
     */
    private int         hotGameOffset;
    /**
     * description：联赛/球星/球队的偏移量
     */
    private int         allStarOffset;
    /**
     * description：向上阴影
     */
    private ImageView   upShadeView;
    /**
     * description：向下阴影
     */
    private ImageView   downShadeView;

    /**
     * description：推荐滑动条布局
     */
    HorizontalScrollView recommendScroll;

    /**
     * description：推荐布局、热门游戏布局、联赛/球星/球队布局
     */
    private RelativeLayout recommendLayout;
    private RelativeLayout hotGameLayout;
    private RelativeLayout allStarLayout;

    /**
     * description：边框距离
     */
    private int            edgeMargin;
    /**
     * description：屏幕宽度
     */
    private int            screenWidth;
    /**
     * description：背景地址
     */
    String              bgUrl;
    /**
     * description：网速意图
     */
    private Intent         speedServiceIntent;

    /**
     * description：网络状态图片
     */
    ImageView           netStateView;

    /**
     * description：线程池
     */
    ExecutorService threadPool;
    /**
     * description：本地启动图片文件
     */
    File                   startPicFile;
    /**
     * description：默认背景图片文件
     */
    File               wallpaperPicFile;

    /**
     * description：开机图片地址
     */
    String                 startPicPath = null;

    /**
     * description：为true时网络恢复后不再启动加载线程
     */
    boolean homeDataLoaded = false;
    /**
     * description：传入的首页数据
     */
    private String  mHomeData = null;

    /**
     * description：首页专题列表
     */
    ArrayList       mHomeTopicsList    = new ArrayList();
    /**
     * description：推荐视图列表
     */
    ArrayList       mHomeRecommendList = new ArrayList();
    /**
     * description：游戏视图列表
     */
    ArrayList       mHomeGameViews     = new ArrayList();
    /**
     * description：游戏信息列表
     */
    ArrayList       mGameInfoList      = new ArrayList();
    /**
     * description：球星视图列表
     */
    ArrayList       mHomeStarsViews    = new ArrayList();
    /**
     * description：联赛/球星/球队列表
     */
    ArrayList       mStarInfoList      = new ArrayList();
    /**
     * description：动画执行时间
     */
    private int     animDuration       = 250;
    /**
     * description：焦点放大系数
     */
    private float   focusScale         = 1.1f;
    /**
     * description：已聚焦的View
     */
    private View    focusedView        = null;
    /**
     * description：水平滚动条的偏移量
     */
    int             scrollOffset       = 0;
    private int     currentGroup       = 0;

    /**
     * description：手势识别器
     */
    private GestureDetector gestureDetector = null;
    /**
     * description：get返回的数据
     */
    String              mStartPicUrl        = null;
    /**
     * Built when the activity is constructed, with this activity passed twice. Worker threads and
     * delayed tasks reach the UI thread only through this handler, using message codes 0, 1, 3 and
     * 4 in this class.
     */
    Handler             handler=new HomeHandler(this,this);
    /**
     * Both runnables are built once for each activity instance and hold a reference to it.
     */
    Runnable            wallpaperDownloadTask    = new WallpaperDownloadTask(this);
    Runnable     startPicDownloadTask = new StartPicDownloadTask(this);
    /**
     * description：是否已提示再按一次退出
     */
    boolean exitPending=false;

    /**
     * description：再按一次返回键退出
     */
    private void handleBackPress() {
        // The first press shows a toast and sets exitPending, and the second press while it is set
        // exits. The toast length and the delay before ClearFlagTask runs are both 2000 ms.
        if (exitPending) {
            super.onBackPressed();
        } else {
            MessageToast.makeText(context, R.string.exit_vstgames, 2000).show();
            exitPending = true;
            handler.postDelayed(new ClearFlagTask(this), 2000);
        }
    }

    /**
     * description：计算布局尺寸
     */
    private void computeSizes() {
        // Design values are passed through ScreenAdapter.autoFitDimen. The hot game and star
        // offsets are both 369 + 103 = 472 before scaling, and animateFocus uses them as the
        // screen y at which a focused row should end up.
        recommendOffset = ScreenAdapter.autoFitDimen(context, 100);
        hotGameOffset = ScreenAdapter.autoFitDimen(context, 369 + 103);
        allStarOffset = ScreenAdapter.autoFitDimen(context, 369 + 103);
        edgeMargin = ScreenAdapter.autoFitDimen(context, 75);
        screenWidth = ScreenAdapter.getScreenWidth(context);
    }

    /**
     * description：初始化视图
     */
    private void bindViews() {
        netStateView = (ImageView) findViewById(R.id.img_net_state);
        // netStateView must be found first because updateNetIcon sets its image directly.
        updateNetIcon(NetworkUtils.isNetworkAvailable(context), NetworkChecker.getNetworkType(context));

        upShadeView = (ImageView) findViewById(R.id.upShade);
        downShadeView = (ImageView) findViewById(R.id.downShade);

        // The up shade starts hidden and is shown only while a star tile has focus (see
        // onFocusChange).
        upShadeView.setVisibility(View.GONE);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        recommendScroll = (HorizontalScrollView) findViewById(R.id.hsv_recommend);
        recommendLayout = (RelativeLayout) findViewById(R.id.rly_recommend);
        hotGameLayout = (RelativeLayout) findViewById(R.id.rly_hot_game);
        allStarLayout = (RelativeLayout) findViewById(R.id.rly_all_star);

        // A single animator serves every animateFocus call, and yBy moves are relative, so each
        // row change adds to the top layout's current shift.
        topAnimator = topLayout.animate();
        topAnimator.setDuration(animDuration);

        // The loop index becomes the tile's position, 0 to 14 for the recommend row. Each tile is
        // also added to mHomeRecommendList, which onFocusChange and onKey use to tell which row a
        // view belongs to.
        int position = 0;

        for (int id : recommendIds) {
            RecommendView recommendView = (RecommendView) findViewById(id);
            recommendView.setViewPosition(position);
            mHomeRecommendList.add(recommendView);
            recommendView.setOnFocusChangeListener(this);
            recommendView.setOnKeyListener(this);
            position++;
        }

        int i = 0;
        for (int id : gameIds) {
            SimpleGameView gameView = (SimpleGameView) findViewById(id);
            gameView.setViewPosition(i);
            mHomeGameViews.add(gameView);
            gameView.setOnKeyListener(this);
            gameView.setOnFocusChangeListener(this);
            i++;
        }

        int k = 0;
        for (int id : starIds) {
            SimpleStarView starView = (SimpleStarView) findViewById(id);
            starView.setViewPosition(k);
            mHomeStarsViews.add(starView);
            starView.setOnKeyListener(this);
            starView.setOnFocusChangeListener(this);
            k++;
        }
    }

    /**
     * description：请求数据并通知handler
     */
    final void loadStartPicUrl() {
        // Runs on a worker thread, since HttpUtils.getContentWithRetry blocks; results reach the UI only through
        // handler message 4.
        String url = GameApiUrls.getStartPicUrl(AppInfoUtils.getVersionCode(context));

        // If the request still returns null after its retries, the method only logs and sends no
        // message.
        String data = HttpUtils.getContentWithRetry(url, context);
        if (data == null) {
            Log.d("HomeActivity", "data is null");
        } else {
            try {
                JSONObject jsonObj = new JSONObject(data);
                Log.d("HomeActivity", "code=" + jsonObj.getString("code"));
                // A missing "code" or "data" key throws JSONException, which is caught below.
                mStartPicUrl = jsonObj.getString("data");
                Log.d("HomeActivity", mStartPicUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure mStartPicUrl may hold an older value and no message is sent.
                return;
            }
            // Message 4 is sent only after mStartPicUrl has been parsed from this response.
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * description：载入首页数据
     */
    final void loadHomeData() {
        // The lists are cleared before loading, so a reload after a reconnect replaces the
        // previous results instead of appending to them.
        mHomeTopicsList.clear();
        mGameInfoList.clear();
        mStarInfoList.clear();

        String url = GameApiUrls.getHomeUrl(AppInfoUtils.getVersionCode(context));

        String data = null;
        // Data passed in the intent is used once and then cleared, so any later call fetches from
        // the network.
        if (mHomeData != null) {
            data = mHomeData;
            mHomeData = null;
        } else {
            data = HttpUtils.getContentWithRetry(url, context);
        }
        if (data == null) {
            Log.d("HomeActivity", "data is null");
            // Message 1 reports a failed load, both here and in the catch blocks below.
            handler.sendEmptyMessage(1);
        } else {
            try {
                JSONObject jsonObj = new JSONObject(data);
                Log.d("HomeActivity", "code=" + jsonObj.getString("code"));
                JSONObject jsonData = jsonObj.getJSONObject("data");
                /**
                 * 获取背景
                 */
                bgUrl = jsonData.optString("bg");
                Log.d("HomeActivity", "mHomeBgUrl=" + bgUrl);

                JSONArray tops = jsonData.getJSONArray("tops");
                for (int i = 0; i < tops.length(); i++) {
                    JSONObject si = tops.getJSONObject(i);
                    String topname = si.getString("topname");
                    String img = si.getString("bg");
                    String type = si.getString("type");
                    String topid = si.getString("id");
                    String merid = si.getString("merid");
                    // islive equal to 1 gives isLive false; any other value gives true.
                    boolean isLive =
                            (si.getInt("islive") == 1 ? false : true);

                    HomeTopic homeTopic = new HomeTopic(topid,
                                                isLive,
                            topname,
                            img,
                            type,
                            merid);
                    // Topics whose name contains the R.string.topic text are left out of the list.
                    if (!topname.contains(getString(R.string.topic))) {
                        mHomeTopicsList.add(homeTopic);
                    }
                }

                JSONArray games = jsonData.getJSONObject("games").getJSONArray("list");
                for (int i = 0; i < games.length(); i++) {
                    JSONObject si = games.getJSONObject(i);
                    String gameId = si.getString("gameid");
                    String name = si.getString("gamename");
                    String merid = si.getString("merid");

                    // Only the id, name and merid come from the JSON, and the other Game fields
                    // are null or 0.
                    Game info = new Game(gameId, name, null, 0, merid);
                    mGameInfoList.add(info);
                }

                JSONArray stars = jsonData.getJSONObject("stars").getJSONArray("list");
                for (int i = 0; i < stars.length(); i++) {
                    JSONObject si = stars.getJSONObject(i);
                    String starId = si.getString("starid");
                    String name = si.getString("starname");
                    String img = si.getString("img");
                    String merid = si.getString("merid");

                    GameStar star = new GameStar(starId, name, 0, img, null, merid, null);
                    mStarInfoList.add(star);
                }
                // Message 0 is sent only after all three arrays have been parsed without error.
                handler.sendEmptyMessage(0);
            } catch (JSONException e) {
                // The lists are cleared so the handler never sees a partly filled set of topics,
                // games or stars.
                e.printStackTrace();
                mHomeTopicsList.clear();
                mGameInfoList.clear();
                mStarInfoList.clear();
                handler.sendEmptyMessage(1);
            } catch (Throwable e) {
                // Any other error also clears the lists and reports failure, and is then rethrown
                // so it still ends the calling thread.
                mHomeTopicsList.clear();
                mGameInfoList.clear();
                mStarInfoList.clear();
                handler.sendEmptyMessage(1);
                throw e;
            }
        }
    }

    /**
     * description：放大View滚动
     */
    private void scrollToView(View view) {
        // Works out how far recommendScroll has to move so the tile sits at least edgeMargin from
        // both window edges. For example, with edgeMargin 75 and screenWidth 1920, a tile at left
        // 40 gives -35 (scroll left), and a tile whose right edge is at 1900 gives 1900 - 1845 =
        // 55. A tile already inside the margins gives 0.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int right = left + view.getWidth();

        scrollOffset = 0;
        if (left < edgeMargin) {
            scrollOffset = left - edgeMargin;
        } else if (right > screenWidth - edgeMargin) {
            scrollOffset = right - (screenWidth - edgeMargin);
        }

        // The scroll is left to a task posted 10 ms later on the scroll view. scrollOffset stays
        // in the field and is not passed to the task.
        recommendScroll.postDelayed(new RecommendScrollRetryTask(this), 10);
    }

    /**
     * description：屏幕视图变化
     */
    private void animateFocus(View v, boolean focus) {
        if (v != null) {
            // All rows scale from their left edge. The recommend row scales from its top and the
            // other rows from their bottom edge.
            v.setPivotX(0);
            if (v.equals(recommendLayout)) {
                v.setPivotY(0);
            } else {
                v.setPivotY(v.getHeight());
            }

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int y = location[1];
            int offset = 0;
            // The top layout is moved only for the row that gains focus, and rows losing focus
            // keep offset 0.
            if (focus) {
                if (v.equals(recommendLayout)) {
                    offset = recommendOffset;
                } else if (v.equals(hotGameLayout)) {
                    offset = hotGameOffset;
                } else if (v.equals(allStarLayout)) {
                    offset = allStarOffset;
                }
            }
            if (offset != 0 && y != 0) {
                // This moves the top layout so the row's top lands at its target y. For example,
                // hotGameLayout at y 900 with offset 472 gives yBy(-428), which slides everything
                // up 428 px. A row already at y 0 is not moved.
                topAnimator.yBy(offset - y).start();
            }

            v.clearAnimation();
            ViewPropertyAnimator animator = v.animate();
            animator.setDuration(animDuration);
            float scale = 1;
            // The recommend row is inverted: it is full size when focused and shrunk to 1/1.1
            // (about 0.909) otherwise. The other rows grow to 1.1 when focused and return to 1
            // when not.
            if (v.equals(recommendLayout)) {
                scale = focus ? 1 : 1f / focusScale;
            } else {
                scale = focus ? focusScale : 1;
            }
            animator.scaleX(scale).scaleY(scale);
            animator.start();
        }
    }

    private void initSoLoader() {
        // Called in onCreate and again on every reconnect in onConnectionChanged, each time with
        // the application context and a new BackupServiceStarter.
        SoLoader.init(this.getApplicationContext(), new BackupServiceStarter(this));
    }

    @Override
    protected void applyWallpaper() {
        Log.d("HomeActivity", "setBackGround");
        super.applyWallpaper();
    }

    @Override
    public void onNetworkStateChanged(boolean available, int type) {
        // The superclass handler runs first, then the icon is updated to the new state.
        super.onNetworkStateChanged(available, type);
        updateNetIcon(available, type);
    }

    protected void updateNetIcon(boolean available, int type) {
        if (available) {
            // Every type other than Wi-Fi uses the wired icons.
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                    netStateView.setImageResource(R.drawable.ic_all_wifi_level_3);
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    netStateView.setImageResource(R.drawable.ic_all_wired_online);
                    break;
                default:
                    netStateView.setImageResource(R.drawable.ic_all_wired_online);
                    break;
            }
        } else {
            // When offline, Wi-Fi gets the Wi-Fi offline icon and every other type gets the wired
            // offline icon.
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                    netStateView.setImageResource(R.drawable.ic_all_wifi_offline);
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    netStateView.setImageResource(R.drawable.ic_all_wired_offline);
                    break;
                default:
                    netStateView.setImageResource(R.drawable.ic_all_wired_offline);
                    break;
            }
        }
    }

    @Override
    public void onConnectionChanged(boolean online) {
        // Offline events are ignored. Each online event initialises SoLoader again.
        if (online) {
            initSoLoader();
            // homeDataLoaded stops the startup thread from being started again after a reconnect.
            if (!homeDataLoaded) {
                // A new startup thread is started on every reconnect for as long as homeDataLoaded
                // is still false.
                new HomeStartupThread(this).start();
            }
        }
    }

    @Override
    public void finish() {
        // All teardown steps share one try, so the first step that throws skips the rest.
        // super.finish still runs afterwards.
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                // The receiver is unregistered on the application context, the same context it was
                // registered on in onCreate.
                context.unregisterReceiver(this.rssiReceiver);
            }
            ImageLoader.getInstance().clearMemoryCache();
            SystemUtils.shutdownPool(threadPool);
            stopService(speedServiceIntent);// 关闭网速监测
            // Process-level cleanup (analytics kill, BackupService stop, SoLoader release) runs
            // only when the app's package name is the launcher's own.
            if (getPackageName().equals("com.brivelia.games")) {
                MobclickAgent.onKillProcess(context);
                Intent intent = new Intent(this, BackupService.class);
                stopService(intent);
                SoLoader.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Destroyed without finish (e.g. recreated): finish has not unregistered the receiver.
        if (!isFinishing()) {
            context.unregisterReceiver(this.rssiReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The same package check decides back handling: the launcher's own package needs a double
        // press, and any other package exits at once.
        if (getPackageName().equals("com.brivelia.games")) {
            handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept and used for views, toasts and receiver registration.
        context = getApplicationContext();
        setContentView(R.layout.gm_ly_home);
        // setContentView has to come before bindViews, whose findViewById calls need the layout.
        // computeSizes fills the offsets that focus animations read.
        initSoLoader();
        computeSizes();
        bindViews();

        // 获取本地启动图片
        startPicFile =
                new File(getCacheDir(), this.getPackageName() + "_gameStartPic.jpg");
        startPicPath = startPicFile.getAbsolutePath();

        // 线程池
        threadPool = Executors.newFixedThreadPool(5);

        wallpaperPicFile =
                new File(getCacheDir(), this.getPackageName() + "_gameWallpaperPic.jpg");
        wallpaperPicPath = wallpaperPicFile.getAbsolutePath();

        // The extra is read before HomeDataThread starts, so loadHomeData can use it instead of
        // making a network request.
        mHomeData = this.getIntent().getStringExtra("homeData");
        Log.d("HomeActivity", "mHomeData=" + mHomeData);

        gestureDetector = new GestureDetector(context, new HomeFlingListener(this));
        speedServiceIntent = new Intent(getApplicationContext(), SoketSpeedService.class); // 【速度】

        // The speed service started here is stopped in finish.
        startService(speedServiceIntent); // 【速度】
        rssiReceiver = new WifiSignalReceiver(this);
        // Registered on the application context, so finish (or onDestroy without finish) has to
        // unregister it on the same context.
        context.registerReceiver(rssiReceiver, new IntentFilter(
                WifiManager.RSSI_CHANGED_ACTION));
        // This is always true in this class, but the method is overridable. When it is true, the
        // home data thread starts and message 3 is queued for 10000 ms later.
        if (isTimerEnabled()) {
            new HomeDataThread(this).start();
            handler.sendEmptyMessageDelayed(3,10000);
        }
    }

    @Override
    protected boolean isTimerEnabled() {
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view != null) {
            if (hasFocus) {
                // Row animations run only when focus enters a row from somewhere else, meaning
                // focusedView is not in the same list. Moves within a row only update focusedView.
                // Because focusedView starts null, the first focus always animates.
                if (mHomeRecommendList.contains(view)) {
                    if (!mHomeRecommendList.contains(focusedView)) {
                        animateFocus(recommendLayout, true);
                        animateFocus(hotGameLayout, false);
                        animateFocus(allStarLayout, false);
                    }

                    focusedView = view;
                    // Every recommend tile that gains focus is scrolled toward the visible area,
                    // including moves within the row.
                    scrollToView(view);
                } else if (mHomeGameViews.contains(view)) {
                    if (!mHomeGameViews.contains(focusedView)) {
                        animateFocus(hotGameLayout, true);
                        animateFocus(recommendLayout, false);
                        animateFocus(allStarLayout, false);
                    }
                    focusedView = view;
                } else if (mHomeStarsViews.contains(view)) {
                    // While a star tile has focus the up shade is shown and the down shade hidden.
                    // When a star tile loses focus, the else branch swaps them back.
                    upShadeView.setVisibility(View.VISIBLE);
                    downShadeView.setVisibility(View.GONE);

                    if (!mHomeStarsViews.contains(focusedView)) {
                        animateFocus(allStarLayout, true);
                        animateFocus(hotGameLayout, false);
                        animateFocus(recommendLayout, false);
                    }

                    focusedView = view;
                }

            } else {
                if (mHomeStarsViews.contains(view)) {
                    upShadeView.setVisibility(View.GONE);
                    downShadeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events for left/right on recommend tiles are handled. The method always
        // returns false, so the system still moves focus normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                scrollOffset = 0;
                if (mHomeRecommendList.contains(view)) {
                    boolean scrollLater = false;
                    int[] location = new int[2];

                    // The code looks up to two tiles ahead in the pressed direction, so the scroll
                    // also reveals the tile after the next one.
                    View nextView =
                            FocusFinder.getInstance().findNextFocus(recommendLayout, view,
                                    keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                                            : View.FOCUS_LEFT);
                    View secondNextView = null;
                    if (nextView != null) {
                        view = nextView;
                        nextView.getLocationInWindow(location);
                        // If the next tile is already partly off screen (left edge below 0, or
                        // right edge past screenWidth), the scroll is postponed.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? location[0] < 0
                                : location[0] + nextView.getWidth() > screenWidth) {
                            scrollLater = true;
                        }
                        secondNextView = FocusFinder.getInstance().findNextFocus(recommendLayout, nextView,
                                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                                        : View.FOCUS_LEFT);
                    }

                    if (secondNextView != null) {
                        view = secondNextView;
                    }

                    // The offset is measured from the farthest tile found: the second next tile,
                    // else the next, else the pressed one. For example, pressing right with
                    // screenWidth 1920 and edgeMargin 75, a tile at left 1700 that is 300 wide
                    // ends at 2000, so scrollOffset = 2000 - 1845 = 155.
                    view.getLocationInWindow(location);
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (location[0] < edgeMargin) {
                            scrollOffset = location[0] - edgeMargin;
                        }
                    } else {
                        if (location[0] + view.getWidth() > screenWidth - edgeMargin) {
                            scrollOffset =
                                    location[0] + view.getWidth()
                                            - (screenWidth - edgeMargin);
                        }
                    }

                    if (scrollLater == false) {
                        // When no tile is off screen the scroll happens at once. Otherwise a task
                        // runs 50 ms later, and scrollOffset stays in the field for it.
                        recommendScroll.smoothScrollBy(scrollOffset, 0);
                    } else {
                        recommendScroll.postDelayed(new RecommendScrollTask(this), 50);
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector backed by HomeFlingListener. The detector's
        // result is ignored, and the superclass decides the return value.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
