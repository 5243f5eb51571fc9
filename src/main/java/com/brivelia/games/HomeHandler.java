/*
 * Handles home-screen messages on the handler's thread. Message 0 marks home data as loaded and
 * schedules message 5. It also queues a wallpaper download when bgUrl differs from the saved URL
 * or the file is missing, then binds topics, games and stars into their views. Message 4 makes the
 * same check for the start picture. Message 3 reschedules itself every 30 minutes and runs a
 * HomeRefreshRunnable on the thread pool. Message 1 only logs.
 */
package com.brivelia.games;

import android.app.Activity;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.brivelia.games.bean.Game;
import com.brivelia.games.bean.GameStar;
import com.brivelia.games.bean.HomeTopic;
import com.brivelia.games.util.ActivityHandler;
import com.brivelia.games.util.GamePrefs;
import com.brivelia.games.widget.RecommendView;
import com.brivelia.games.widget.SimpleGameView;
import com.brivelia.games.widget.SimpleStarView;

import java.util.ArrayList;

class HomeHandler extends ActivityHandler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity, Activity realActivity) {
        super(realActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int index;
        // Handled values are 0, 1, 3 and 4. Each branch returns, so there is no fall-through, and
        // any other value is ignored.
        switch (msg.what) {
            case 0:
                Log.d("HomeActivity", "GET_DATA_SUCCESS");
                this.activity.homeDataLoaded = true;
                // Message 5 follows every successful load after 5000 ms.
                sendEmptyMessageDelayed(5, 5000L);
                String wallpaperPicUrl = GamePrefs.getWallpaperPicUrl(this.activity.context);
                // A download is queued only when bgUrl is set, the network is ready and the pool
                // is not shut down. For example, if the saved URL matches but the file was
                // deleted, the download still runs.
                if (this.activity.bgUrl != null && ((!this.activity.bgUrl.equals(wallpaperPicUrl) || !this.activity.wallpaperPicFile.exists()) && this.activity.isNetworkReady() && !this.activity.threadPool.isShutdown())) {
                    this.activity.threadPool.execute(this.activity.wallpaperDownloadTask);
                }
                // Views beyond mHomeTopicsList.size() are hidden; mHomeRecommendList must hold at least as
                // many views as mHomeTopicsList.
                ArrayList<RecommendView> removeViews = new ArrayList();
                // With 3 topics and 5 recommend views, i takes the values 3 and 4, so those two
                // views are hidden.
                int i = this.activity.mHomeTopicsList.size();
                while (i < this.activity.mHomeRecommendList.size()) {
                    removeViews.add((RecommendView) this.activity.mHomeRecommendList.get(i));
                    i++;
                }
                for (RecommendView recommendView : removeViews) {
                    recommendView.setVisibility(View.GONE);
                }
                // Shown views are set VISIBLE again because an earlier message 0 with fewer topics
                // may have hidden them.
                for (index = 0; index < this.activity.mHomeTopicsList.size(); index++) {
                    RecommendView recommendView = (RecommendView) this.activity.mHomeRecommendList.get(index);
                    recommendView.setVisibility(View.VISIBLE);
                    recommendView.setData((HomeTopic) this.activity.mHomeTopicsList.get(index));
                }
                // At most 5 games and 5 stars are shown, so mHomeGameViews and mHomeStarsViews need min(size,
                // 5) entries.
                for (index = 0; index < this.activity.mGameInfoList.size() && index != 5; index++) {
                    ((SimpleGameView) this.activity.mHomeGameViews.get(index)).setData((Game) this.activity.mGameInfoList.get(index));
                }
                // As with the games, views past the list size are left untouched and keep any data
                // set earlier.
                for (index = 0; index < this.activity.mStarInfoList.size() && index != 5; index++) {
                    ((SimpleStarView) this.activity.mHomeStarsViews.get(index)).setData((GameStar) this.activity.mStarInfoList.get(index));
                }
                return;
            case 1:
                Log.d("HomeActivity", "GET_DATA_FAILURE");
                return;
            case 4:
                Log.d("HomeActivity", "GET_START_PIC_URL_SUCCESS");
                // The saved start-picture URL is read fresh on each message 4 before deciding
                // whether startPicDownloadTask runs.
                String startPicUrl = GamePrefs.getStartPicUrl(this.activity.context);
                // mStartPicUrl is compared with the start-picture URL saved in preferences.
                if (this.activity.mStartPicUrl != null && ((!this.activity.mStartPicUrl.equals(startPicUrl) || !this.activity.startPicFile.exists()) && this.activity.isNetworkReady() && !this.activity.threadPool.isShutdown())) {
                    // The same startPicDownloadTask object is handed to the pool each time the
                    // check passes.
                    this.activity.threadPool.execute(this.activity.startPicDownloadTask);
                    return;
                }
                return;
            case 3:
                // Rescheduled before the network check, so the 1,800,000 ms cycle continues even
                // when this round is skipped for lack of network or a shut-down pool.
                sendEmptyMessageDelayed(3, 1800000);
                if (this.activity.isNetworkReady() && !this.activity.threadPool.isShutdown()) {
                    this.activity.threadPool.execute(new HomeRefreshRunnable(this));
                    return;
                }
                return;
            default:
        }
    }
}
