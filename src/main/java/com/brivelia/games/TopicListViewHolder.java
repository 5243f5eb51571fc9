/*
 * Holds one topic cell's image and title views; TopicListAdapter stores it as the cell's tag for
 * reuse.
 */
package com.brivelia.games;

import android.widget.ImageView;
import android.widget.TextView;

final class TopicListViewHolder
{

    TopicListViewHolder( GameTopicListActivity gametopiclistactivity )
    {
        activity = gametopiclistactivity;
    }

    ImageView image;
    TextView title;
    final GameTopicListActivity activity;
}
