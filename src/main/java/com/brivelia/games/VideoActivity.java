/*
 * Runs a TV-style screen with a left panel of live and video type menus and a grid of items, with
 * D-pad focus moving between them. onCreate starts a worker thread and a five-thread executor and,
 * when the network is ready, queues ActivityRefreshRunnable; loadGameMenus and loadRightDetail
 * fetch JSON and report every outcome as a numbered message to uiHandler rather than touching
 * views. loadRightDetail picks loadHotVideos, loadGames or loadVideos from currentMenu.type, and
 * those three share currentMenu, firstPage, totalPages and totalCount to drop stale results and
 * fix the counts. onFocusChange and onKey widen or narrow the left panel through two
 * ObjectAnimators and move a floating focus frame over the selected grid item.
 */
package com.brivelia.games;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivelia.loader.SoLoader;
import com.brivelia.dev.common.io.GameApiUrls;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.games.bean.Game;
import com.brivelia.games.bean.GameMenu;
import com.brivelia.games.bean.VideoItem;
import com.brivelia.games.ui.GameAdapter;
import com.brivelia.games.ui.GameMenuAdapter;
import com.brivelia.games.ui.GameVideoAdapter;
import com.brivelia.games.util.AppInfoUtils;
import com.brivelia.games.util.HttpUtils;
import com.brivelia.dev.common.widget.AnimTarget;
import com.brivelia.games.widget.MyRadioButton;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends WallpaperActivity  implements View.OnFocusChangeListener ,View.OnKeyListener
{
    String menuId;
    private TextView itemCountView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gm_ly_video);
        // Five pool threads carry the refresh and reload runnables; onDestroy hands this executor
        // to AppInfoUtils.releaseExecutor.
        executor = Executors.newFixedThreadPool(5);
        // currentType must be set before initViews, which compares it with the live string to
        // decide which tab starts checked and focused.
        currentType = getResources().getString(R.string.live);
        
        Bundle bundle = getIntent().getExtras();
        menuId = bundle.getString("id");
        // The worker thread is started here, so workerHandler exists before any later step can
        // post to it.
        startWorkerThread();
        supplierId = bundle.getString("supplierId");
        isLive = bundle.getBoolean("isLive", true);
        if (!isLive)
            currentType = getResources().getString(R.string.video);
        // Assigned before fitPanelWidths and initViews, which both pass it to ScreenAdapter.
        context = getApplicationContext();
        fitPanelWidths();
        initViews();
        // bindListeners needs the views that initViews looks up, so the order of these two calls
        // matters.
        bindListeners();
        typeAdapter = new GameMenuAdapter(context);
        typeList.setAdapter(typeAdapter);
        typeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        liveGridAdapter = new GameVideoAdapter(context);
        videoGridAdapter = new GameAdapter(context);
        // If the network is not ready no load is queued here; onConnectionChanged queues a reload
        // once a connection arrives.
        if (isNetworkReady() && !executor.isShutdown())
            executor.execute(new ActivityRefreshRunnable(this));
    }

    /**
     * Pending worker callbacks are removed before the looper quits, so queued work is dropped
     * rather than run during shutdown.
     */
    private void quitWorkerThread()
    {
        workerHandler.removeCallbacksAndMessages(null);
        workerThread.quit();
    }

    ExecutorService executor;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removing pending ui messages keeps queued results from reaching views of a destroyed
        // activity.
        if (uiHandler != null)
            uiHandler.removeCallbacksAndMessages(null);
        AppInfoUtils.releaseExecutor(executor);
        quitWorkerThread();
    }

    @Override
    protected boolean isTimerEnabled()
    {
        return true;
    }

    Context context;

    /**
     * Does nothing while currentMenu is null, so the count view keeps the GONE state that
     * initViews gives it.
     */
    final void showItemCount()
    {
        if (currentMenu != null)
        {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(context.getResources().getString(R.string.gong));
            int len = builder.length();
            // The colour span starts at the length of the gong text and ends after the digits; for
            // totalCount 42 it covers two characters.
            builder.append(totalCount + "");
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_no));
            // SPAN_INCLUSIVE_EXCLUSIVE gives the colour to text inserted at the start of the span
            // but not to text appended after it, so the suffix added next keeps the default
            // colour.
            builder.setSpan(span, len, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            len = builder.length();
            // Game-list menus get the kuan suffix and every other menu type gets bu.
            if ("gamelist".equals(currentMenu.type))
                builder.append(context.getResources().getString(R.string.kuan));
            else
                builder.append(context.getResources().getString(R.string.bu));

            itemCountView.setText(builder);
            itemCountView.setVisibility(View.VISIBLE);
        }
    }

    private void fitPanelWidths()
    {
        // Both panel widths are scaled to the screen before the animators in initViews are
        // built from them, so this must run first.
        collapsedWidth = ScreenAdapter.autoFitDimen(context, collapsedWidth);
        expandedWidth = ScreenAdapter.autoFitDimen(context, expandedWidth);
    }

    /**
     * Looks up the views, wires D-pad neighbours, builds the width animators from the widths that
     * fitPanelWidths has already scaled, and sets the starting tab.
     */
    private void initViews()
    {
        itemCountView = (TextView) findViewById(R.id.itemNo);
        itemCountView.setVisibility(View.GONE);
        leftPanel = findViewById(R.id.lly_left);
        liveButton = (MyRadioButton) findViewById(R.id.btn_live);
        liveButton.setText(getResources().getString(R.string.live));
        videoButton = (MyRadioButton) findViewById(R.id.btn_video);
        videoButton.setText(getResources().getString(R.string.video));
        typeList = (ListView) findViewById(R.id.lv_type);
        videoGrid = (GridView) findViewById(R.id.gv_live_video);
        // Vertical spacing is scaled with autoFitLength and horizontal spacing with autoFitDimen.
        int vSpace = ScreenAdapter.autoFitLength(context, 18);
        videoGrid.setVerticalSpacing(vSpace);
        int hSpace = ScreenAdapter.autoFitDimen(context, 12);
        videoGrid.setHorizontalSpacing(hSpace);

        // These are only the starting focus targets; onFocusChange later points the tab buttons'
        // down target at whichever list lost focus last.
        liveButton.setNextFocusDownId(typeList.getId());
        videoButton.setNextFocusDownId(typeList.getId());
        typeList.setNextFocusRightId(videoGrid.getId());
        videoGrid.setNextFocusLeftId(typeList.getId());

        widthWrapper = new AnimTarget(leftPanel);
        // Both animators drive the left panel's width through AnimTarget, one narrowing it and
        // one widening it between the same two widths.
        collapseAnimator = ObjectAnimator.ofInt(widthWrapper, "width", new int[] { expandedWidth, collapsedWidth });
        collapseAnimator.setDuration(animDuration);
        expandAnimator = ObjectAnimator.ofInt(widthWrapper, "width", new int[] { collapsedWidth, expandedWidth });
        expandAnimator.setDuration(animDuration);

        // The progress bar starts hidden.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        // isLive is reassigned here so it always agrees with the tab that starts checked.
        if (currentType.equals(context.getResources().getString(R.string.live)))
        {
            liveButton.requestFocus();
            isLive = true;
            liveButton.setChecked(true);
            videoButton.setChecked(false);
        } else
        {
            videoButton.requestFocus();
            isLive = false;
            liveButton.setChecked(false);
            videoButton.setChecked(true);
        }
    }

    MyRadioButton liveButton, videoButton;
    ListView typeList;
    ProgressBar progressBar;
    private View leftPanel;
    GridView videoGrid;
    ImageView focusImage;
    /**
     * Created in startWorkerThread and stopped in quitWorkerThread.
     */
    HandlerThread workerThread = null;

    private void startWorkerThread()
    {
        workerThread = new HandlerThread("games.video");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Queues a reload only when the connection is up, no load is marked as running and the
     * executor has not been shut down.
     */
    @Override
    public void onConnectionChanged(boolean connected)
    {
        if (connected && !loading && !executor.isShutdown())
            executor.execute(new ActivityReloadRunnable(this));
    }

    String currentType;
    /**
     * Unscaled widths; fitPanelWidths replaces both with screen-fitted values before the animators
     * are built.
     */
    private int collapsedWidth = 130, expandedWidth = 270;

    private String supplierId;
    /**
     * Page number that loadRightDetail requests; loadVideos and loadGames send page results with
     * message 8 or 9 only when the page still equals this value.
     */
    int firstPage = 1;
    /**
     * Page size sent in every paged list URL.
     */
    private int pageSize = 60;
    /**
     * A value of 0 means not yet known: the paged loaders fill totalPages and totalCount from the
     * first response of the selected menu and leave them alone while they are non-zero.
     */
    int totalPages = 0;
    int totalCount = 0;

    private AnimTarget widthWrapper;
    private ObjectAnimator collapseAnimator, expandAnimator;

    private int animDuration = 200;
    /**
     * While true, onConnectionChanged does not queue a reload.
     */
    boolean loading = false;
    final static String LOGTAG = "VideoActivity";
    /**
     * Filled by loadGameMenus on a background call; both lists are cleared before each fetch and
     * again on any failure.
     */
    ArrayList liveMenus = new ArrayList();
    ArrayList videoMenus = new ArrayList();
    GameMenuAdapter typeAdapter;
    GameVideoAdapter liveGridAdapter;
    GameAdapter videoGridAdapter;
    /**
     * Loaders compare the menu they were given with this field when they finish, and only a menu
     * that is still selected gets its result posted.
     */
    GameMenu currentMenu;
    boolean isLive;
    Handler workerHandler = null;
    /**
     * Every loader reports through this handler with message numbers 3, 4, 5, 6, 8 and 9.
     */
    Handler uiHandler = new VideoHandler(this, this);
    /**
     * An interrupted calling thread skips the whole fetch, and nothing is posted.
     */
    final void loadGameMenus()
    {
        if (!Thread.currentThread().isInterrupted())
        {
            String str;
            liveMenus.clear();
            videoMenus.clear();
            // The menu URL depends only on the app's version code.
            String url = GameApiUrls.getMenuUrl(AppInfoUtils.getVersionCode(context));
            Log.d(LOGTAG, "getGameMenuData url=" + url);
            str = HttpUtils.getContentWithRetry(url, getApplicationContext());
            JSONObject json;
            JSONArray childs, videoChilds;
            JSONObject child;
            boolean success = false;
            String id, name, logo, merid, menutype;
            // A null response posts message 4 and leaves both lists empty.
            if (str == null)
            {
                Log.d(LOGTAG, "menu data is null");
                uiHandler.sendEmptyMessage(4);
            } else
            {
                try
                {
                    json = new JSONObject(str);

                    // code is only logged, but getString throws when the key is absent, so a
                    // response without code fails the parse.
                    Log.d(LOGTAG, "code=" + json.getString("code"));
                    JSONObject data = json.getJSONObject("data");
                    // 添加直播类型菜单
                    childs = data.getJSONArray("live");

                    GameMenu menu;
                    // Each entry must hold id, name, logo, merid and menutype as strings; any
                    // missing key throws and fails the whole menu load.
                    for (int i = 0; i < childs.length(); i++)
                    {
                        child = childs.getJSONObject(i);
                        id = child.getString("id");
                        name = child.getString("name");
                        logo = child.getString("logo");
                        merid = child.getString("merid");
                        menutype = child.getString("menutype");
                        // The last argument marks the menu as live; entries from the video array
                        // get false.
                        menu = new GameMenu(id, name, logo, menutype, merid, true);
                        liveMenus.add(menu);
                    }
                    // 添加视频菜单
                    videoChilds = data.getJSONArray("video");
                    for (int i = 0; i < videoChilds.length(); i++)
                    {
                        child = videoChilds.getJSONObject(i);
                        id = child.getString("id");
                        name = child.getString("name");
                        logo = child.getString("logo");
                        merid = child.getString("merid");
                        menutype = child.getString("menutype");
                        menu = new GameMenu(id, name, logo, menutype, merid, false);
                        videoMenus.add(menu);
                    }
                    success = true;
                } catch (JSONException e)
                {
                    e.printStackTrace();
                } finally
                {
                    // On failure both lists are cleared again, so a half-parsed response never
                    // leaves partial menus behind before message 4 is posted.
                    if (success)
                        uiHandler.sendEmptyMessage(3);
                    else
                    {
                        liveMenus.clear();
                        videoMenus.clear();
                        uiHandler.sendEmptyMessage(4);
                    }
                }
            }
        }
    }

    /**
     * A null currentMenu loads nothing; hot menus are loaded unpaged, and game-list and other
     * menus start at firstPage.
     */
    final void loadRightDetail()
    {
        Log.d(LOGTAG, "getRightDetailData menu=" + currentMenu);
        if (currentMenu != null)
        {
            if ("hot".equals(currentMenu.type))
                loadHotVideos(currentMenu);
            else if ("gamelist".equals(currentMenu.type))
                loadGames(currentMenu, firstPage);
            else
                loadVideos(currentMenu, firstPage);

        }
    }

    ArrayList menuItems;

    /**
     * Drives the panel animation, remembers the last list that lost focus for the tab buttons, and
     * places or hides the focus frame when the grid gains or loses focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        Log.d(LOGTAG, "view=" + view+",hasFocus="+hasFocus);
        if (view == null)
            return;

        // gridFocusEnabled chooses which of the two triggers applies: when false, focus on the
        // type list widens the panel; when true, focus on the grid narrows it.
        if (typeList.equals(view) && hasFocus && !gridFocusEnabled)
            expandTypeList();
        else if (videoGrid.equals(view) && hasFocus && gridFocusEnabled)
            collapseTypeList();

        // 记录最近的焦点
        if (!hasFocus && (typeList.equals(view) || videoGrid.equals(view)))
            lastFocusedView = view;

        // 如果直播类型切换键获取焦点，且刚才的焦点是列表
        if (hasFocus && (view.equals(liveButton) || view.equals(videoButton)) && (typeList.equals(lastFocusedView) || videoGrid.equals(lastFocusedView)))
        {
            // For example, moving from the grid up to the live tab records the grid as it loses
            // focus, and pressing down from the tab then returns to the grid.
            liveButton.setNextFocusDownId(lastFocusedView.getId());
            videoButton.setNextFocusDownId(lastFocusedView.getId());
        }

        if (view.equals(videoGrid))
        {
            if (hasFocus)
            {
                // Without a selected item there is nothing to frame, and the focus frame is left
                // as it was.
                View selectedView = videoGrid.getSelectedView();
                if (selectedView != null)
                {
                    // 获取当前焦点Item与父容器之间高度的差值
                    int[] fiLocation = new int[2];
                    selectedView.getLocationOnScreen(fiLocation);
                    int absfoy = fiLocation[1];
                    videoGrid.getLocationOnScreen(fiLocation);
                    int paddingTop = videoGrid.getPaddingTop();
                    // Distance from the grid's inner top edge to the selected item; an item at
                    // screen y 90 in a grid at y 100 with top padding 20 gives 90 - 120 = -30.
                    int deltaY = absfoy - (fiLocation[1] + paddingTop);
                    Log.d(LOGTAG, "deltaY=" + deltaY);
                    // A negative delta means the item sits partly above the grid's padding, so a
                    // ScrollOffsetRunnable with that delta is posted after 50 ms instead of
                    // placing the frame now.
                    if (deltaY < 0)
                    {
                        uiHandler.postDelayed(new ScrollOffsetRunnable(this, deltaY), 50L);
                    } else if (!collapseAnimator.isRunning())
                    {
                        // While the collapse animation runs the grid is still moving, so the frame
                        // is not placed here.
                        moveFocusImage(videoGrid.getSelectedView());
                    }
                }
            } else
            {
                if (focusImage != null)
                    focusImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Narrows the panel and hides the type_name text of every type row that currently exists.
     */
    final void collapseTypeList()
    {
        expandAnimator.cancel();
        collapseAnimator.start();
        // The listener of the last call replaces the earlier ones, so it runs once per collapse.
        collapseAnimator.removeAllListeners();
        collapseAnimator.addListener(new VideoAnimatorListener(this));
        // getChildCount counts only rows that are laid out, so only those rows have their names
        // hidden here.
        int i = 0, count = typeList.getChildCount();
        View view;
        TextView nameView;
        while (i < count)
        {
            view = typeList.getChildAt(i);
            if (view != null)
            {
                nameView = (TextView) view.findViewById(R.id.type_name);
                nameView.setVisibility(View.GONE);
            }
            i++;
        }
    }

    private void expandTypeList()
    {
        // As in collapseTypeList, the opposite animation is cancelled first.
        collapseAnimator.cancel();
        // Cancelling and restarting makes each expansion run in full from collapsedWidth to
        // expandedWidth.
        expandAnimator.cancel();
        expandAnimator.start();
        expandAnimator.removeAllListeners();
        expandAnimator.addListener(new ExpandAnimatorListener(this));
    }

    /**
     * Fetches the hot list through reflection on SoLoader.managerClass and managerInstance;
     * returns null when either is null or when anything thrown during lookup, invocation or the
     * String cast is caught.
     */
    private String getHotLiveJson(String supplierId, String type, String usertype)
    {
        Class<?> clazz = null;
        Object object = null;
        try
        {
            if(SoLoader.managerClass != null && SoLoader.managerInstance != null){
                clazz = SoLoader.managerClass;
                object = SoLoader.managerInstance;
                // The method is looked up by name with three String parameters; getMethod finds
                // only public methods.
                Method method = clazz.getMethod("getGamesHotLive_JSON", String.class, String.class, String.class);
                String data = (String) method.invoke(object, supplierId, type, usertype);
                return data;
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the activity's default duration of 200 ms.
     */
    void moveFocusImage(View v)
    {
        moveFocusImage(v, animDuration);
    }

    /**
     * Subtracted from the target y only when the frame is already visible, so a first placement
     * ignores it.
     */
    int focusScrollOffset = 0;
    /**
     * Any non-zero value makes moveFocusImage return at once, freezing the frame in place.
     */
    int focusLocked = 0;

    /**
     * Sizes and moves the floating focus frame so it surrounds view v; a null view or a negative
     * duration does nothing.
     */
    void moveFocusImage(View v, int animDuration)
    {
        if (focusLocked != 0)
            return;

        if (v != null && animDuration >= 0)
        {
            // The frame is created once, added to the window's decor view above all content, and
            // kept hidden until it has been placed.
            if (focusImage == null)
            {
                focusImage = new ImageView(this);
                focusImage.setBackgroundResource(R.drawable.gm_focus);
                ((FrameLayout) getWindow().getDecorView()).addView(focusImage);
                focusImage.setVisibility(View.GONE);
            }
            focusImage.clearAnimation();
            ViewPropertyAnimator ani = focusImage.animate();
            int[] fiLocation = new int[2];
            v.getLocationOnScreen(fiLocation);
            int fox = fiLocation[0], foy = fiLocation[1];
            Rect rect = new Rect();
            // The background's padding is the border that has to sit outside the item, so it grows
            // the frame and shifts it up and to the left.
            focusImage.getBackground().getPadding(rect);
            if (focusImage.getVisibility() != View.VISIBLE)
            {
                // With padding 10 on each side, a 200 x 120 item at (300, 400) gives a 220 x 140
                // frame at (290, 390).
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(v.getWidth() + rect.left + rect.right, v.getHeight() + rect.top + rect.bottom);
                focusImage.setLayoutParams(lp);
                ani.x(fox - rect.left).y(foy - rect.top).setDuration(0).start();
            } else
            {
                // A visible frame keeps its earlier size and only slides to the new spot over
                // animDuration.
                ani.x(fox - rect.left).y(foy - rect.top - focusScrollOffset).setDuration(animDuration).start();
            }

            // The frame is shown only while the grid holds focus, so a placement made after focus
            // has left stays hidden.
            if (videoGrid.hasFocus())
                focusImage.setVisibility(View.VISIBLE);
        }
    }

    View expandedView;

    /**
     * Loads the unpaged hot list for the given menu and reports it with message 5 on success or 6
     * on failure.
     */
    @SuppressWarnings("unchecked")
    private void loadHotVideos(GameMenu menu)
    {
        if (!Thread.currentThread().isInterrupted())
        {
            boolean successed = false;
            String json, listKey;
            JSONObject jsonObject, data;
            JSONArray jsonArray;
            ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
            String type = null;
            // The hot list is requested with type 1 for video menus and 0 for live menus, and with
            // the version code as the third argument.
            if (!menu.isLive)
                type = "1";
            else
                type = "0";
            json = getHotLiveJson(supplierId, type, AppInfoUtils.getVersionCode(context) + "");
            if (json == null)
            {
                Log.d(LOGTAG, "hotVideoList is null");
                // A null response posts message 6 without checking that the menu is still
                // selected.
                uiHandler.sendEmptyMessage(6);
            } else
            {
                String title, img, url, gameName;
                String name;
                int sex, online, state;
                VideoItem item;
                try
                {
                    jsonObject = new JSONObject(json);
                    Log.d(LOGTAG, "code=" + jsonObject.getString("code"));
                    data = jsonObject.getJSONObject("data");
                    if (!menu.isLive)
                        listKey = "video";
                    else
                        listKey = "channel";
                    // Live menus read their items from the channel array and video menus from the
                    // video array.
                    jsonArray = data.getJSONArray(listKey);

                    for (int j = 0; j < jsonArray.length(); j++)
                    {
                        jsonObject = jsonArray.getJSONObject(j);
                        title = jsonObject.getString("title");
                        sex = jsonObject.getInt("sex");
                        name = jsonObject.getString("name");
                        // pic is read with optString, so an entry without pic is still accepted,
                        // while every other field is required.
                        img = jsonObject.optString("pic");
                        gameName = jsonObject.getString("gameName");
                        url = jsonObject.getString("url");
                        online = jsonObject.getInt("online");
                        state = jsonObject.getInt("state");
                        // uid and gameId are not read from hot entries; null and -1 are passed
                        // instead.
                        item = new VideoItem(null, title, img, sex, name, -1, gameName, url, online, state);
                        videos.add(item);
                    }
                    successed = true;
                } catch (JSONException e)
                {
                    e.printStackTrace();
                } finally
                {
                    Log.d(LOGTAG, "getHotVideos end," + menu.toString());
                    // Only the still-selected menu gets a result and its counts; success posts 5
                    // with the list, failure posts 6 with whatever items were collected before the
                    // exception. The hot list is not paged, so the count is the number of parsed
                    // items and there is exactly one page; on a parse error this is the count of
                    // items read before the failure.
                    if (menu.equals(currentMenu))
                    {
                        totalCount = videos.size();
                        totalPages = 1;
                        if (successed)
                            uiHandler.sendMessage(uiHandler.obtainMessage(5, videos));
                        else
                            uiHandler.sendMessage(uiHandler.obtainMessage(6, videos));
                    }
                }
            }
        }
    }

    /**
     * Loads one page of live or video items for the menu and routes the result by page number and
     * by whether the menu is still selected.
     */
    private void loadVideos(GameMenu menu, final int page)
    {
        if (!Thread.currentThread().isInterrupted())
        {
            boolean successed = false;
            JSONObject pagejson;
            String GAME_VIDEOLIST_URL;
            // Live menus use the lives URL and others the videos URL; a non-empty menu id selects
            // the variant that filters by that id.
            if (menu.isLive)
            {
                GAME_VIDEOLIST_URL = GameApiUrls.getLivesUrl(supplierId, page, pageSize, AppInfoUtils.getVersionCode(context));
                if (!TextUtils.isEmpty(menu.id))
                    GAME_VIDEOLIST_URL = GameApiUrls.getLivesUrl(supplierId, page, pageSize, menu.id, AppInfoUtils.getVersionCode(context));
            } else
            {
                GAME_VIDEOLIST_URL = GameApiUrls.getVideosUrl(supplierId, page, pageSize, AppInfoUtils.getVersionCode(context));
                if (!TextUtils.isEmpty(menu.id))
                    GAME_VIDEOLIST_URL = GameApiUrls.getVideosUrl(supplierId, page, pageSize, menu.id, AppInfoUtils.getVersionCode(context));
            }
            Log.d(LOGTAG, "getVideoList url=" + GAME_VIDEOLIST_URL);
            ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
            String json = HttpUtils.getContentWithRetry(GAME_VIDEOLIST_URL, getApplicationContext());
            if (json == null)
            {
                Log.d(LOGTAG, "videolist is null");
                // A null response posts message 6 whatever the page and whatever menu is now
                // selected.
                uiHandler.sendEmptyMessage(6);
            } else
            {
                try
                {
                    pagejson = new JSONObject(json);
                    Log.d(LOGTAG, "code=" + pagejson.getString("code"));
                    String title, img, uid, url, gameName;
                    String type, name;
                    int gameId, sex, online, state;
                    Object obj;
                    if (menu.isLive)
                        type = "live";
                    else
                        type = "video";
                    obj = pagejson.getJSONObject("data");
                    // totalPages and totalCount are read only while they are still 0 and the menu
                    // is still the selected one, so the first successful page of that menu fixes
                    // them; whoever switches menus must reset both to 0 or the counts of the old
                    // menu stay.
                    if (totalPages == 0 && menu.equals(currentMenu))
                        totalPages = ((JSONObject) obj).getInt("totalPages");
                    if (totalCount == 0 && menu.equals(currentMenu))
                        totalCount = ((JSONObject) obj).getInt("total");
                    JSONArray jsonArray = ((JSONObject) obj).getJSONArray("list");
                    VideoItem item;
                    // Each entry must hold uid, title, sex, name, gameId, gameName, url, online
                    // and state; one missing key ends the loop and posts the items read so far as
                    // a failure.
                    for (int j = 0; j < jsonArray.length(); j++)
                    {
                        obj = jsonArray.getJSONObject(j);
                        uid = ((JSONObject) obj).getString("uid");
                        title = ((JSONObject) obj).getString("title");
                        sex = ((JSONObject) obj).getInt("sex");
                        name = ((JSONObject) obj).getString("name");
                        gameId = ((JSONObject) obj).getInt("gameId");
                        img = ((JSONObject) obj).optString("pic");
                        gameName = ((JSONObject) obj).getString("gameName");
                        url = ((JSONObject) obj).getString("url");
                        online = ((JSONObject) obj).getInt("online");
                        state = ((JSONObject) obj).getInt("state");
                        item = new VideoItem(uid, title, img, sex, name, gameId, gameName, url, online, state);
                        videos.add(item);
                    }
                    successed = true;

                } catch (JSONException e)
                {
                    e.printStackTrace();
                } finally
                {
                    Log.d(LOGTAG, "getVideoList end," + menu.toString());
                    if (menu.equals(currentMenu))
                        if (successed)
                        {
                            // Page 1 uses message 5 or 6 and any later page equal to firstPage
                            // uses 8 or 9; a page matching neither, for example page 3 after
                            // firstPage has moved to 4, is dropped.
                            if (page == 1)
                                uiHandler.sendMessage(uiHandler.obtainMessage(5, videos));
                            else if (page == firstPage)
                                uiHandler.sendMessage(uiHandler.obtainMessage(8, videos));
                        } else
                        {
                            if (page == 1)
                                uiHandler.sendMessage(uiHandler.obtainMessage(6, videos));
                            else if (page == firstPage)
                                uiHandler.sendMessage(uiHandler.obtainMessage(9, videos));
                        }
                }
            }
        }
    }

    /**
     * Loads one page of games for the menu and reports it the same way loadVideos does.
     */
    private void loadGames(GameMenu menu, final int page)
    {
        if (!Thread.currentThread().isInterrupted())
        {
            boolean successed = false;
            JSONObject pagejson;
            // The game list URL uses only supplierId, the page, pageSize and the version code; the
            // menu's id is not part of it.
            String GAME_GRIDLIST_URL = GameApiUrls.getListUrl(supplierId, page, pageSize, AppInfoUtils.getVersionCode(context));
            Log.d(LOGTAG, "getGameList url=" + GAME_GRIDLIST_URL);
            ArrayList<Game> games = new ArrayList<Game>();
            String json = HttpUtils.getContentWithRetry(GAME_GRIDLIST_URL, getApplicationContext());
            if (json == null)
            {
                Log.d(LOGTAG, "gamelist is null");
                // As in loadVideos, a null response posts message 6 without any check on the page
                // or the selected menu.
                uiHandler.sendEmptyMessage(6);
            } else
            {
                try
                {
                    pagejson = new JSONObject(json);
                    Log.d(LOGTAG, "code=" + pagejson.getString("code"));
                    String id, name, img;
                    String topId;
                    int index;
                    Object obj = pagejson.getJSONObject("data");
                    // As in loadVideos, the page totals are taken from the first response of the
                    // selected menu only and kept while they are non-zero.
                    if (totalPages == 0 && menu.equals(currentMenu))
                        totalPages = ((JSONObject) obj).getInt("totalPages");
                    if (totalCount == 0 && menu.equals(currentMenu))
                        totalCount = ((JSONObject) obj).getInt("total");
                    JSONArray jsonArray = ((JSONObject) obj).getJSONArray("list");
                    Game item;
                    // Each game needs id, name, index and topid; pic is read with optString and
                    // may be missing.
                    for (int j = 0; j < jsonArray.length(); j++)
                    {
                        obj = jsonArray.getJSONObject(j);
                        id = ((JSONObject) obj).getString("id");
                        name = ((JSONObject) obj).getString("name");
                        img = ((JSONObject) obj).optString("pic");
                        index = ((JSONObject) obj).getInt("index");
                        topId = ((JSONObject) obj).getString("topid");
                        item = new Game(id, name, img, index, topId);
                        games.add(item);
                    }
                    successed = true;
                } catch (JSONException e)
                {
                    e.printStackTrace();
                } finally
                {
                    Log.d(LOGTAG, "getGameList end," + menu.toString());
                    // Same routing as loadVideos: page 1 gives 5 or 6, another page equal to
                    // firstPage gives 8 or 9, and any other page is dropped.
                    if (menu.equals(currentMenu))
                        if (successed)
                        {
                            if (page == 1)
                                uiHandler.sendMessage(uiHandler.obtainMessage(5, games));
                            else if (page == firstPage)
                                uiHandler.sendMessage(uiHandler.obtainMessage(8, games));
                        } else
                        {
                            if (page == 1)
                                uiHandler.sendMessage(uiHandler.obtainMessage(6, games));
                            else if (page == firstPage)
                                uiHandler.sendMessage(uiHandler.obtainMessage(9, games));
                        }
                }
            }
        }
    }

    private View lastFocusedView;

    /**
     * Read by onFocusChange to decide whether focus should expand the type list or collapse it.
     */
    boolean gridFocusEnabled = true;

    /**
     * Handles only key-down events, and consumes only the left key from the grid when the selected
     * position is a multiple of three.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && view.equals(videoGrid))
            {
                int selectedPosition = videoGrid.getSelectedItemPosition();
                // Position 6 gives 6 % 3 = 0 and moves focus to the type list, while position 7
                // stays in the grid; with no selection the position is -1, and -1 % 3 is -1 in
                // Java, so no jump happens.
                if (selectedPosition % 3 == 0)
                {
                    typeList.requestFocus();
                    return true;
                }
            } else if (view.equals(typeList) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            {
                // The grid is made focusable again and false is returned, so normal focus search
                // can then enter the grid.
                videoGrid.setFocusable(true);
            } else if ((view.equals(liveButton) || view.equals(videoButton)) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                videoGrid.setFocusable(true);
            }
        }

        return false;
    }

    /**
     * The activity itself is the focus and key listener for both tabs, the type list and the grid,
     * so onFocusChange and onKey see every move between them.
     */
    private void bindListeners()
    {
        // Both tab buttons share one TabClickListener instance.
        TabClickListener radioBtnListener = new TabClickListener(this);
        liveButton.setOnClickListener(radioBtnListener);
        videoButton.setOnClickListener(radioBtnListener);
        typeList.setOnItemSelectedListener(new TypeSelectedListener(this));
        typeList.setOnItemClickListener(new TypeClickListener(this));
        liveButton.setOnFocusChangeListener(this);
        videoButton.setOnFocusChangeListener(this);
        typeList.setOnFocusChangeListener(this);
        videoGrid.setOnFocusChangeListener(this);

        liveButton.setOnKeyListener(this);
        videoButton.setOnKeyListener(this);
        typeList.setOnKeyListener(this);
        videoGrid.setOnKeyListener(this);

        // Grid selection, clicks and scrolling are handled by separate listener objects that each
        // hold a reference to this activity.
        videoGrid.setOnItemSelectedListener(new GameSelectedListener(this));
        videoGrid.setOnItemClickListener(new GameClickListener(this));
        videoGrid.setOnScrollListener(new GameScrollListener(this));

    }
}
