/*
 * A home-screen tile that shows a recommended topic's title and image, and opens a screen based on
 * the topic's type when clicked. setData must be called with a non-null topic before a click does
 * anything.
 */
package com.brivelia.games.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.games.EventsActivity;
import com.brivelia.games.R;
import com.brivelia.games.VideoActivity;
import com.brivelia.games.bean.HomeTopic;

public class RecommendView extends HomeTileView {

    private HomeTopic data;

    public RecommendView(Context context) {
        super(context, R.layout.gm_view_recommend);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.gm_view_recommend);
    }

    @Override
    public void onClick(View v) {
        // Without data a click does nothing. A video opens VideoActivity with its id, supplier id
        // and live flag. An event opens EventsActivity with only the supplier id. A topic, or any
        // other type, opens nothing.
        if (data != null) {
            Log.d("json", data + "");
            String type = data.type;
            if ("video".equals(type)) {
                Intent intent = new Intent(getContext(), VideoActivity.class);
                Bundle b = new Bundle();
                b.putString("id", data.id);
                b.putString("supplierId", data.supplierId);
                b.putBoolean("isLive", data.isLive);
                intent.putExtras(b);
                getContext().startActivity(intent);
            } else if ("event".equals(type)) {
                Intent intent = new Intent(getContext(), EventsActivity.class);
                Bundle b = new Bundle();
                b.putString("supplierId", data.supplierId);
                intent.putExtras(b);
                getContext().startActivity(intent);
            } else if ("topic".equals(type)) {

            }
            // The analytics event is sent for every type, including topic and unknown ones.
            logClick("推荐位", data.title);
        }
    }

    /**
     * The title is always set. The image is loaded asynchronously through the image loader only
     * when a URL exists, so without a URL the previous image remains.
     */
    public void setData(HomeTopic topic) {
        this.data = topic;
        titleView.setText(topic.title);
        if (topic.imageUrl != null) {
            ImageLoader.getInstance().displayImage(topic.imageUrl, imageView);
        }
    }
}
