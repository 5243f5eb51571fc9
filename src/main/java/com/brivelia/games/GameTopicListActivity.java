/*
 * Shows a paged grid of topics for the supplier id taken from the launching intent, falling back
 * to "YHDJ", with a title line that reports the topic total. onCreate creates a three-thread pool,
 * builds the grid and its adapter in initViews, attaches selection, click and scroll listeners in
 * bindListeners, and posts message 0 to uiHandler. loadTopics makes a blocking HTTP call, so it
 * has to run on a worker thread. It records totalPages and totalTopics from the first successful
 * response and answers uiHandler with message 1 for a non-empty list or message 2 otherwise.
 * loadMoreIfNeeded posts a TopicListScrollRunnable to the grid when the last visible position
 * reaches the end of the adapter or of the grid's rows.
 */
package com.brivelia.games;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brivelia.games.bean.TopicItem;
import com.brivelia.games.util.AppInfoUtils;
import com.brivelia.games.util.HttpUtils;
import com.brivelia.games.widget.PageScrollGridView;
import com.brivelia.games.widget.PageScrollHelper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Topic grid screen for one supplier: loads topic pages through a worker pool and hands results to
 * uiHandler for display on the main thread.
 */
public class GameTopicListActivity extends WallpaperActivity {
    public Handler uiHandler = new TopicListHandler(this, this);
    private Context appContext;
    TopicListAdapter topicAdapter;
    ExecutorService executor;
    FrameLayout rootView;
    PageScrollHelper pageScrollHelper;
    PageScrollGridView topicGrid;
    private TextView titleText;
    AbsListView.OnScrollListener scrollListener;
    /**
     * Starts true and is cleared once loadMoreIfNeeded schedules a load, so the end-of-adapter
     * test fires at most once unless other code sets it again.
     */
    private boolean loadingMore = true;
    private String supplierId ="YHDJ";
    boolean isLoading = false;  //是否正在加载数据
    /**
     * Page whose response is reported to uiHandler; loadTopics compares its page argument against
     * this value.
     */
    int firstPage = 1;
    /**
     * Sent as pageSize in every request.
     */
    private int pageSize = 60;
    /**
     * Zero means not yet known; loadTopics fills this and totalTopics from the first successful
     * response and never overwrites a non-zero value, so later pages cannot change them.
     */
    private int totalPages = 0;
    private int totalTopics = 0;

    /**
     * Static, so all instances of this activity share the options built by the most recent
     * initViews call.
     */
    static DisplayImageOptions imageOptions;

    /**
     * Builds the title from the topic label, five spaces and the "gong" string, then the total
     * coloured with text_no, then the "bu" string; it shows 0 if called before totalTopics is
     * filled.
     */
    final void showItemCount() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(appContext.getResources().getString(R.string.topic) + "     " + appContext.getResources().getString(R.string.gong));
        int index = ssb.length();
        ssb.append(totalTopics + "");
        // The exclusive end means text appended at the end stays uncoloured. With totalTopics 42,
        // only the two characters "42" are coloured and the "bu" string that follows is not.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_no)), index,ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.length();
        ssb.append(appContext.getResources().getString(R.string.bu));
        titleText.setText(ssb);
        titleText.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        rootView = (FrameLayout) getWindow().getDecorView();
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.pic_gm_default)
                .showImageOnFail(R.drawable.pic_gm_default)
                .showImageOnLoading(R.drawable.pic_gm_default)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        topicGrid = (PageScrollGridView) findViewById(R.id.topiclist_grid);
        titleText = (TextView) findViewById(R.id.title);
        // Page-by-page scrolling is enabled, and a PageScrollHelper with scroll factor 1.0 is
        // attached before the adapter is set.
        topicGrid.setScrollByPage(true);
        pageScrollHelper = new PageScrollHelper();
        pageScrollHelper.setScrollFactor(1.0F);
        topicGrid.setPageScrollGridViewHelper(pageScrollHelper);
        topicAdapter = new TopicListAdapter(this,this);
        topicGrid.setAdapter(topicAdapter);
    }

    /**
     * Listeners are attached only after initViews, because topicGrid is null until
     * then.
     */
    private void bindListeners() {
        topicGrid.setOnItemSelectedListener(new TopicListItemSelectedListener(this));
        topicGrid.setOnItemClickListener(new TopicListItemClickListener(this) );
        scrollListener =  new TopicListScrollListener(this);
        topicGrid.setOnScrollListener(scrollListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gm_ly_topiclist);
        appContext = getApplicationContext();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            supplierId = extras.getString("supplierId","YHDJ");
        }
        // Three workers, so up to three page fetches can run at once; the pool is released in
        // onDestroy.
        executor = Executors.newFixedThreadPool(3);
        initViews();
        bindListeners();
        // Message 0 starts the first load; uiHandler decides what runs off the main thread.
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending message and callback, so queued results never reach
        // this activity's views after it is gone.
        if(uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
        }
        // Running fetches are interrupted, not waited for, so closing never blocks the main thread.
        AppInfoUtils.releaseExecutor(executor);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The page number is sent as pageNo. Only the page equal to
     * firstPage reports back to uiHandler; later pages send no message.
     */
    final void loadTopics(final int page)
    {
        // For page 2 of supplier YHDJ, the query is ?topId=YHDJ&pageNo=2&pageSize=60, appended to
        // the server base read from the server config.
        String jsonUrl = com.brivelia.serverconfig.model.ServerConfigEntity.getInstance(appContext).getServerVod() + "/api/gametopics.action" + "?topId=" + supplierId + "&pageNo=" + page  + "&pageSize=" + pageSize;
        ArrayList<TopicItem> topics = new ArrayList<>();
        // A null result is handled as a failed fetch: the first page gets message 2 and no totals
        // are touched.
        String jsonData = HttpUtils.getContentWithRetry(jsonUrl,appContext);
        if (jsonData == null) {
            Log.d("GameTopicListActivity", "topListlist is null");
            if (page == firstPage) {
                uiHandler.sendEmptyMessage(2);
            }
        } else {
            try {
                JSONObject json = new JSONObject(jsonData);
                String code = json.getString("code");
                Log.d("GameTopicListActivity", "code=" + code);
                // Only this code is handled as success; any other code leaves topics empty, so the
                // finally block answers the first page with message 2.
                if ("10440001".equals(code)) {
                    JSONObject data = json.getJSONObject("data");
                    if (totalPages == 0) {
                        totalPages = data.getInt("totalPages");
                    }
                    if(totalTopics == 0){
                        totalTopics = data.getInt("total");
                    }
                    data.getJSONArray("list");
                    for(int i = 0; i < 20; i++){
                        String topidstr = i + "";
                        topics.add(new TopicItem(topidstr, "专题测试" + (i+1), null));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Also runs after a JSONException, so the first page always gets a reply: message
                // 1 carrying the list when it has items, otherwise message 2 with the empty list.
                if (page == firstPage) {
                    if (topics.size() > 0) {
                        uiHandler.sendMessage(uiHandler.obtainMessage(1, topics));
                    }else{
                        uiHandler.sendMessage(uiHandler.obtainMessage(2, topics));
                    }
                }
            }
        }
    }

    /**
     * 判断是否需要加载更多，如果需要则执行加载更多的操作
     * @param lastVisibleItem
     */
    final void loadMoreIfNeeded(int lastVisibleItem) {
        // Fires in two cases: loadingMore is still true and the last visible item is the adapter's
        // final item, or, whatever the flag, the last visible item is the final cell of the grid's
        // rows. For example, 3 rows of 6 columns trigger at position 17.
        if ( (loadingMore && lastVisibleItem == topicAdapter.getCount() - 1) || (lastVisibleItem == topicGrid.getRowNum() * topicGrid.getNumColumns() - 1) ) {
            Runnable loadMoreTask = new TopicListScrollRunnable(this);
            // Posted on the grid's queue with a 100 ms delay, so the runnable runs on the main
            // thread.
            topicGrid.postDelayed(loadMoreTask, 100);
            loadingMore = false;
        }
    }
}
