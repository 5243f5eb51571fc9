/*
 * Click listener for the topic grid that fetches the TopicItem at the clicked position from the
 * adapter.
 */
package com.brivelia.games;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.games.bean.TopicItem;

class TopicListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    TopicListItemClickListener( GameTopicListActivity gametopiclistactivity )
    {
        activity = gametopiclistactivity;
    }

    @Override
    public void onItemClick( AdapterView adapterview, View view, int i, long l )
    {
        TopicItem topicitem = (TopicItem)activity.topicAdapter.getItem( i );
    }

    final GameTopicListActivity activity;
}
