/*
 * Runs the load-more check by calling the scroll listener as if the topic grid had just gone idle,
 * so the check can run without a real scroll.
 */
package com.brivelia.games;

import android.widget.AbsListView;

class TopicListScrollRunnable implements Runnable
{
    final GameTopicListActivity activity;

    TopicListScrollRunnable( GameTopicListActivity gametopiclistactivity )
    {
        activity = gametopiclistactivity;
    }

    @Override
    public void run()
    {
        activity.scrollListener.onScrollStateChanged( activity.topicGrid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE );
    }
}
