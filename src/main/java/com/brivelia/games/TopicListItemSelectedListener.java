/*
 * Moves the topic grid's focus frame to follow the selection, targeting the first child of the
 * selected cell. While the grid has focus and pageScrollHelper is set up, the frame moves with 200
 * when animation is enabled and 0 otherwise. A focused grid whose helper is not yet set up gets
 * initFocus with the root view instead. Losing the selection hides the frame.
 */
package com.brivelia.games;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class TopicListItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    TopicListItemSelectedListener( GameTopicListActivity gametopiclistactivity )
    {
        activity = gametopiclistactivity;
    }

    @Override
    public void onItemSelected( AdapterView adapterview, View view, int i, long l )
    {
        if( view != null )
        {
            // The selected view must be a ViewGroup with at least one child, because that child is
            // logged and handed to the helper.
            View child = ((ViewGroup)view).getChildAt( 0 );
            Log.d("GameTopicListActivity", (new StringBuilder("child=")).append(child).append(",w=").append(child.getWidth()).append(",h=").append(child.getHeight()).toString());
            Log.d("GameTopicListActivity", (new StringBuilder("view=")).append(view).append(",w=").append(view.getWidth()).append(",h=").append(view.getHeight()).toString());
            if( activity.pageScrollHelper.isInitialized() && activity.topicGrid.isFocused() )
            {
                Log.d("GameTopicListActivity", "moveFocus");
                activity.pageScrollHelper.moveFocus( child, activity.pageScrollHelper.isAnimationEnabled() ? 200 : 0 );
            } else
            if( activity.topicGrid.isFocused() )
            {
                Log.d("GameTopicListActivity", "initFocus");
                activity.pageScrollHelper.initFocus( activity, activity.rootView, child );
            }
        }
    }

    @Override
    public void onNothingSelected( AdapterView adapterview )
    {
        activity.pageScrollHelper.hideFocus();
    }

    final GameTopicListActivity activity;
}
