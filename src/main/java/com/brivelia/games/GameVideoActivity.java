/*
 * Shows the live and video lists of one game as two grids inside a ViewFlipper, with radio buttons
 * and side icons for choosing between them. onCreate reads the Game and isLive extras, builds the
 * views in initViews, which also picks the starting tab and focus, binds listeners, and, when a
 * game is present, posts messages 0 and 1 to uiHandler, one at once and the other 500 ms later.
 * loadLiveVideos and loadVodVideos each fetch and parse one page on a worker thread and post the
 * result back, with messages 2/3 for live and 4/5 for video. D-pad presses at grid edges call
 * switchToLive or switchToVideo, which slide the flipper, hide the focus frame and refresh the
 * count line. animateHighlight moves one shared frame view over the selected item.
 */
package com.brivelia.games;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.games.bean.Game;
import com.brivelia.games.bean.VideoItem;
import com.brivelia.games.ui.GameVideoAdapter;
import com.brivelia.games.util.AppInfoUtils;
import com.brivelia.games.util.HttpUtils;
import com.brivelia.games.widget.MyRadioButton;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏直播和视频两个tab对应的界面
 */
public class GameVideoActivity extends WallpaperActivity implements View.OnKeyListener {
    Context appContext;
    private ViewFlipper viewFlipper;
    private Animation slideInLeft;
    private Animation slideInRight;
    GridView liveGrid;
    GridView vodGrid;
    MyRadioButton liveButton;
    MyRadioButton videoButton;
    private ImageView liveEnterIcon;
    ImageView vodEnterIcon;
    com.brivelia.games.ui.GameVideoAdapter liveAdapter;
    com.brivelia.games.ui.GameVideoAdapter vodAdapter;
    ImageView focusHighlight;
    /**
     * Chooses which total showItemCount displays; it is set from the intent and by each tab
     * switch.
     */
    private boolean isLive;
    String currentTab; //与前一个界面对应的栏目，直播/视频
    private TextView itemNoText;
    ExecutorService executor;
    ProgressBar liveProgressBar;
    ProgressBar vodProgressBar;
    Game game;

    // Focus animation.
    private int focusDuration = 200;
    /**
     * animateHighlight only acts while this is 0.
     */
    int focusState = 0;

    // Page params
    private int pageSize = 60;
    /**
     * livePage and vodPage are the pages whose results are reported to uiHandler; a response for
     * any other page is dropped without a message.
     */
    int livePage = 1;
    /**
     * Totals stay zero until the first successful parse fills them, and later responses keep the
     * first value; the same applies to the video pair below.
     */
    int liveTotalPages = 0;
    private int liveTotal = 0;
    int vodPage = 1;
    int vodTotalPages = 0;
    private int vodTotal = 0;

    Handler uiHandler = new GameVideoHandler(this, this);
    /**
     * Raised at the start of each tab switch.
     */
    boolean switching = false;

    /**
     * Builds the line from the game name, four spaces, the "gong" string, the current tab's total
     * coloured with text_no, and the "bu" string. initViews calls this before any data arrives, so
     * the name falls back to an empty string when game is null and the total shows 0.
     */
    final void showItemCount() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String name = game != null ? game.name : "";
        ssb.append(name + "    " + appContext.getResources().getString(R.string.gong));

        int index = ssb.length();
        if (isLive) {
            ssb.append(liveTotal + "");
        } else {
            ssb.append(vodTotal + "");
        }

        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_no)), index, ssb.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.length();
        ssb.append(appContext.getResources().getString(R.string.bu));
        itemNoText.setText(ssb);
        itemNoText.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        itemNoText = (TextView) findViewById(R.id.itemNo);
        showItemCount();
        viewFlipper = (ViewFlipper) findViewById(R.id.vf_video);
        liveGrid = (GridView) findViewById(R.id.gv_live_video);
        vodGrid = (GridView) findViewById(R.id.gv_vod_video);
        liveProgressBar = (ProgressBar) findViewById(R.id.live_progressBar);
        vodProgressBar = (ProgressBar) findViewById(R.id.vod_progressBar);
        // These explicit focus links send D-pad right from the live grid to the video grid, and
        // left from the video grid back to the live grid.
        liveGrid.setNextFocusRightId(vodGrid.getId());
        vodGrid.setNextFocusLeftId(liveGrid.getId());
        // Spacings are scaled to the screen by ScreenAdapter: 18 vertical and 12 horizontal before
        // scaling.
        liveGrid.setVerticalSpacing(ScreenAdapter.autoFitLength(appContext, 18));
        liveGrid.setHorizontalSpacing(ScreenAdapter.autoFitDimen(appContext, 12));
        vodGrid.setVerticalSpacing(ScreenAdapter.autoFitLength(appContext, 18));
        vodGrid.setHorizontalSpacing(ScreenAdapter.autoFitDimen(appContext, 12));
        liveButton = (MyRadioButton) findViewById(R.id.btn_live);
        liveButton.setText(getResources().getString(R.string.live));
        videoButton = (MyRadioButton) findViewById(R.id.btn_video);
        videoButton.setText(getResources().getString(R.string.video));
        vodEnterIcon = (ImageView) findViewById(R.id.img_enter_vod);
        liveEnterIcon = (ImageView) findViewById(R.id.img_enter_live);
        liveAdapter = new GameVideoAdapter(appContext);
        liveGrid.setAdapter(liveAdapter);
        vodAdapter = new GameVideoAdapter(appContext);
        vodGrid.setAdapter(vodAdapter);
        // currentTab must be set before initViews runs, which onCreate does; it decides the
        // initial focus, the checked button and which flipper child is shown.
        if (currentTab.equals(appContext.getResources().getString(R.string.live))) {
            //直播界面
            liveButton.requestFocus();
            isLive = true;
            //关联的功能，直播栏目单选按钮处于选中状态，同时资源显示是直播
            liveButton.setChecked(true);
            videoButton.setChecked(false);
        } else {
            //视频界面
            isLive = false;
            videoButton.requestFocus();
            // The flipper starts on its first child, and showPrevious wraps to its last one.
            viewFlipper.showPrevious();
            liveButton.setChecked(false);
            videoButton.setChecked(true);
        }
    }

    private void loadAnimations() {
        slideInLeft = AnimationUtils.loadAnimation(appContext, android.R.anim.slide_in_left);
        slideInRight = AnimationUtils.loadAnimation(appContext, R.anim.slide_in_right);
    }

    private void bindListeners() {
        View.OnClickListener onClickListener = new GameVideoTypeClickListener(this);
        liveButton.setOnClickListener(onClickListener);
        videoButton.setOnClickListener(onClickListener);
        //右边图标点击事件
        View.OnClickListener enterlister = new GameVideoToggleClickListener(this);
        vodEnterIcon.setOnClickListener(enterlister);
        liveEnterIcon.setOnClickListener(enterlister);
        liveGrid.setOnKeyListener(this);
        vodGrid.setOnKeyListener(this);
        liveGrid.setOnItemClickListener(new LiveItemClickListener(this));
        vodGrid.setOnItemClickListener(new VodItemClickListener(this));
        liveGrid.setOnItemSelectedListener(new FirstListItemSelectedListener(this));
        vodGrid.setOnItemSelectedListener(new SecondListItemSelectedListener(this));
        liveGrid.setOnScrollListener(new FirstListScrollListener(this));
        vodGrid.setOnScrollListener(new SecondListScrollListener(this));
        liveGrid.setOnFocusChangeListener(new GameVideoFocusListener(this));
        vodGrid.setOnFocusChangeListener(new GameVideoListFocusListener(this));
    }

    /**
     * Hides the focus frame first so it does not stay over a cell of the grid that is sliding
     * away, then sets isLive, refreshes the count, updates the buttons and flips back with the
     * left-slide animations.
     */
    final void switchToLive() {
        switching = true;

        //左移之前把焦点框清除
        if (focusHighlight != null) {
            focusHighlight.clearAnimation();
            focusHighlight.setVisibility(View.GONE);
        }
        isLive = true;
        showItemCount();
        currentTab = appContext.getResources().getString(R.string.live);
        liveButton.setChecked(true);
        videoButton.setChecked(false);
        // A new listener object is attached to the shared animation on every switch, replacing the
        // previous one.
        slideInLeft.setAnimationListener(new GameVideoAnimationListener(this));
        viewFlipper.setInAnimation(slideInLeft);
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(appContext, android.R.anim.slide_out_right));
        viewFlipper.showPrevious();
    }

    /**
     * Mirror of switchToLive for the video tab, with the slide direction reversed.
     */
    final void switchToVideo() {
        switching = true;

        //右移之前把焦点框清除
        if (focusHighlight != null) {
            focusHighlight.clearAnimation();
            focusHighlight.setVisibility(View.GONE);
        }
        isLive = false;
        showItemCount();
        currentTab = appContext.getResources().getString(R.string.video);
        liveButton.setChecked(false);
        videoButton.setChecked(true);
        slideInRight.setAnimationListener(new GameVideoListAnimationListener(this));
        viewFlipper.setInAnimation(slideInRight);
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_left));
        // showNext and showPrevious wrap around, so with two children each switch toggles to the
        // other grid.
        viewFlipper.showNext();
    }

    void highlightView(View view) { //选中框
        animateHighlight(view, focusDuration);
    }

    /**
     * Creates the frame lazily as one ImageView with the gm_focus background, adds it hidden to
     * the decor view, and reuses it afterwards. The frame is sized to the target plus the
     * background padding and shifted by that padding. A 200x120 view at (100, 50) with 10 px
     * padding on every side gives a 220x140 frame at (90, 40).
     */
    void animateHighlight(View view, int duration) {
        if (focusState == 0 && view != null && duration >= 0) {
            if (focusHighlight == null) {
                focusHighlight = new ImageView(this);
                focusHighlight.setBackgroundResource(R.drawable.gm_focus);
                FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
                rootView.addView(focusHighlight);
                focusHighlight.setVisibility(View.GONE);
            }
            focusHighlight.clearAnimation();
            ViewPropertyAnimator pa = focusHighlight.animate();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            Rect padding = new Rect();
            focusHighlight.getBackground().getPadding(padding);
            // If the frame is already visible, it glides to the new spot over duration ms and
            // keeps its earlier size. If it is hidden, it is resized and jumps into place with
            // zero duration before being shown, so its first appearance does not animate from a
            // stale spot.
            if (focusHighlight.getVisibility() == View.VISIBLE) {
                pa.x(left - padding.left).y(top - padding.top).setDuration(duration).start();
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        view.getWidth() + padding.left + padding.right,
                        view.getHeight() + padding.top + padding.bottom);
                focusHighlight.setLayoutParams(params);
                pa.x(left - padding.left).y(top - padding.top).setDuration(0).start();
                focusHighlight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads one live page. It returns at once if the worker
     * thread was interrupted, e.g. by a pool shutdown.
     */
    final void loadLiveVideos(int page) {
        if (!Thread.currentThread().isInterrupted()) {
            // Supplier and game id come from the game passed in the intent, and the app version
            // code is sent as well.
            String jsonUrl = com.brivelia.dev.common.io.GameApiUrls.getLivesUrl(game.supplierId, page, pageSize, game.id, AppInfoUtils.getVersionCode(appContext));
            Log.d("GameVideoActivity", "getLiveVideoList url=" + jsonUrl);
            ArrayList<VideoItem> listFromJSON = new ArrayList<>();
            String jsonData = HttpUtils.getContentWithRetry(jsonUrl, appContext);
            if (jsonData == null) {
                Log.d("GameVideoActivity", "videolist is null");
                if (page == livePage) {
                    uiHandler.sendEmptyMessage(3);
                }
            } else {
                // Set only after the whole list has been read, so any JSONException from a missing
                // key or a wrong type produces message 3, carrying whatever items were parsed
                // before the failure.
                boolean parsed = false;
                try {
                    JSONObject json = new JSONObject(jsonData);
                    Log.d("GameVideoActivity", "code=" + json.getString("code"));
                    JSONObject data = json.getJSONObject("data");
                    if (liveTotalPages == 0) {
                        liveTotalPages = data.getInt("totalPages");
                    }
                    if (liveTotal == 0) {
                        liveTotal = data.getInt("total");
                    }
                    JSONArray list = data.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        String uid = item.getString("uid");
                        String title = item.getString("title");
                        int sex = item.getInt("sex");
                        String name = item.getString("name");
                        int gameId = item.getInt("gameId");
                        // pic is read with optString, so a missing picture yields an empty string
                        // instead of failing the page; every other field is required.
                        String pic = item.optString("pic");
                        String gameName = item.getString("gameName");
                        String url = item.getString("url");
                        int online = item.getInt("online");
                        int state = item.getInt("state");
                        listFromJSON.add(new VideoItem(uid, title, pic, sex, name, gameId, gameName, url, online, state));
                    }
                    parsed = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (page == livePage) {
                        // Runs on success and failure alike, so the current page always gets
                        // message 2 or 3; a null fetch has already sent 3 above.
                        Message msg = uiHandler.obtainMessage(parsed ? 2 : 3, listFromJSON);
                        uiHandler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * Same flow as loadLiveVideos for the video tab, using vodPage and messages 4 and 5.
     */
    final void loadVodVideos(int page) {
        if (!Thread.currentThread().isInterrupted()) {
            String jsonUrl = com.brivelia.dev.common.io.GameApiUrls.getVideosUrl(game.supplierId, page, pageSize, game.id, AppInfoUtils.getVersionCode(appContext));
            Log.d("GameVideoActivity", "getVodVideoList url=" + jsonUrl);
            ArrayList<VideoItem> listFromJSON = new ArrayList<>();
            String jsonData = HttpUtils.getContentWithRetry(jsonUrl, appContext);
            if (jsonData == null) {
                Log.d("GameVideoActivity", "videolist is null");
                if (page == vodPage) {
                    uiHandler.sendEmptyMessage(5);
                }
            } else {
                boolean parsed = false;
                try {
                    JSONObject json = new JSONObject(jsonData);
                    Log.d("GameVideoActivity", "code=" + json.getString("code"));
                    JSONObject data = json.getJSONObject("data");
                    if (vodTotalPages == 0) {
                        vodTotalPages = data.getInt("totalPages");
                    }
                    if (vodTotal == 0) {
                        vodTotal = data.getInt("total");
                    }
                    JSONArray list = data.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        String uid = item.getString("uid");
                        String title = item.getString("title");
                        int sex = item.getInt("sex");
                        String name = item.getString("name");
                        int gameId = item.getInt("gameId");
                        String pic = item.optString("pic");
                        String gameName = item.getString("gameName");
                        String url = item.getString("url");
                        int online = item.getInt("online");
                        int state = item.getInt("state");
                        listFromJSON.add(new VideoItem(uid, title, pic, sex, name, gameId, gameName, url, online, state));
                    }
                    parsed = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (page == vodPage) {
                        // Message 4 on a full parse and 5 otherwise; the same list object travels
                        // with either.
                        Message msg = uiHandler.obtainMessage(parsed ? 4 : 5, listFromJSON);
                        uiHandler.sendMessage(msg);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.gm_ly_games_video);
        // Five workers; the pool is released in onDestroy.
        executor = Executors.newFixedThreadPool(5);
        Bundle extras = getIntent().getExtras();
        // extras is dereferenced without a check, so the launching intent must carry extras; game
        // itself may still be null, and then no loads are posted.
        game = (Game) extras.get("game");
        isLive = extras.getBoolean("isLive", true);
        if (isLive) {
            currentTab = getResources().getString(R.string.live);
        } else {
            currentTab = getResources().getString(R.string.video);
        }
        initViews();
        loadAnimations();
        bindListeners();
        if (game != null) {
            // Both messages are posted, and isLive decides which goes first while the other waits
            // 500 ms.
            if (isLive) {
                uiHandler.sendEmptyMessage(0);
                uiHandler.sendEmptyMessageDelayed(1, 500);
            } else {
                uiHandler.sendEmptyMessage(1);
                uiHandler.sendEmptyMessageDelayed(0, 500);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            // Clears every pending message and callback, including a delayed one from onCreate
            // that has not fired yet.
            uiHandler.removeCallbacksAndMessages(null);
        }
        com.brivelia.games.util.AppInfoUtils.releaseExecutor(executor);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v.equals(vodGrid) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                int num = vodGrid.getSelectedItemPosition();
                int column = num % 3;
                if (column == 0) {
                    // Both radio buttons stop being focusable before the switch, which removes
                    // them from D-pad focus search; returning true consumes the key.
                    liveButton.setFocusable(false);
                    videoButton.setFocusable(false);
                    switchToLive();
                    return true;
                }
            } else if (v.equals(liveGrid) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                int num = liveGrid.getSelectedItemPosition();
                int column = num % 3;
                if (num == liveGrid.getLastVisiblePosition() || column == 2) {
                    liveButton.setFocusable(false);
                    videoButton.setFocusable(false);
                    switchToVideo();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null) {
                if (view.equals(liveGrid) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    liveButton.setFocusable(false);
                    videoButton.setFocusable(false);
                    switchToVideo();

                } else if (view.equals(vodGrid) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    liveButton.setFocusable(false);
                    videoButton.setFocusable(false);
                    switchToLive();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
