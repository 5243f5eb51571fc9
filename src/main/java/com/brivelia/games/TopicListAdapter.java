/*
 * Grid adapter for topic items. It builds each cell from gm_item_topiclist, sizes the cell from
 * the grid's suggested item size, and shows the item's image and title. Cells are reused through a
 * TopicListViewHolder kept as the view's tag. Every getView call, including one that throws,
 * passes its position to the activity's loadMoreIfNeeded.
 */
package com.brivelia.games;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.games.bean.TopicItem;

public class TopicListAdapter extends ArrayAdapter
{
    final GameTopicListActivity activity;

    public TopicListAdapter( GameTopicListActivity activity, Context context )
    {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default view.
        super( context, 0 );
        this.activity = activity;
    }

@Override
public View getView( int i, View view, ViewGroup viewgroup )
{
TopicListViewHolder topiclistviewholder;
try
{
    if( view == null )
    {
        view = View.inflate( activity, R.layout.gm_item_topiclist, null );
        topiclistviewholder = new TopicListViewHolder( activity );
        view.setTag( topiclistviewholder );
        topiclistviewholder.image = (ImageView)view.findViewById( R.id.img );
        topiclistviewholder.title = (TextView)view.findViewById( R.id.title );
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)topiclistviewholder.image.getLayoutParams();
        AbsListView.LayoutParams cellParams = new AbsListView.LayoutParams( activity.topicGrid.getSuggestItemWidth(), activity.topicGrid.getSuggestItemHeight());
        layoutparams.width = cellParams.width;
        // The image is twice as wide as it is tall: a suggested width of 300 gives a height of
        // 150, and odd widths round down, so 301 also gives 150.
        layoutparams.height = layoutparams.width / 2;
        Log.d("TypeDetailsActivity", (new StringBuilder("item\u5BBD\u9AD8\uFF1A")).append(layoutparams.width).append(" / ").append(layoutparams.height).toString());
        view.setLayoutParams( cellParams );
        topiclistviewholder.image.setLayoutParams( layoutparams );
    }
    else
    {
        topiclistviewholder = (TopicListViewHolder)view.getTag();
    }
    TopicItem topicitem = (TopicItem)getItem( i );
    ImageLoader.getInstance().displayImage( topicitem.imageUrl, topiclistviewholder.image, GameTopicListActivity.imageOptions);
    topiclistviewholder.title.setText( topicitem.title );
}
finally
{
    activity.loadMoreIfNeeded( i );
}
return view;
    }
   
}
