/*
 * Scroll hook that asks the topic grid to load more once scrolling reaches near the end and no
 * load is running.
 */
package com.brivelia.games;

import android.widget.AbsListView;

class TopicListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    TopicListScrollListener( GameTopicListActivity gametopiclistactivity )
    {
        activity = gametopiclistactivity;
    }

    @Override
    public void onScroll( AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount )
    {
    }

    /**
     * Runs on every scroll-state change, not only on idle. With 20 items, a last visible position
     * from 16 to 19 calls loadMore, provided neither isLoading nor the grid's own loading flag is
     * set.
     */
    @Override
    public void onScrollStateChanged( AbsListView abslistview, int scrollState )
    {
        // load more once the last visible item is within the final four entries
        if( abslistview.getLastVisiblePosition() >= activity.topicAdapter.getCount() - 4 && 
        	 abslistview.getLastVisiblePosition() <= activity.topicAdapter.getCount() - 1 && 
        	     !activity.isLoading && !activity.topicGrid.isLoadingMore() )
            activity.topicGrid.loadMore();
    }

    final GameTopicListActivity activity;
}
