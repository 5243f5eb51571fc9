package com.brivelia.games.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.games.EventsActivity;
import com.brivelia.games.R;
import com.brivelia.games.VideoActivity;
import com.brivelia.games.bean.HomeTopic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tile for one HomeTopic. A click opens a screen chosen by the topic's type and logs a home
 * analytics event; focus scales the tile up.
 */
public class RecommendView extends FrameLayout implements View.OnClickListener {

    private ImageView imageView;
    private TextView titleView;
    private HomeTopic data;
    private ViewPropertyAnimator animator;
    private int viewPosition;

    public RecommendView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.gm_view_recommend, this);

        imageView = (ImageView) root.findViewById(R.id.image);
        titleView = (TextView) root.findViewById(R.id.title);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        // One animator is reused for every focus change, so the 300 ms duration applies to both
        // growing and shrinking.
        animator = animate();
        animator.setDuration(300);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before setData do nothing.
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
            // The analytics event is sent for every type, including topic and unknown ones. A
            // JSONException is ignored and the event is still sent with whatever fields were
            // added.
            JSONObject json = new JSONObject();
            try {
                json.put("option", "推荐位");
                json.put("title", data.title);
                json.put("position", viewPosition);
            } catch (JSONException e) {
            }
            PageAnalytics.onEventJson(getContext(), "game_action_home", json);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        titleView.setSelected(gainFocus);
        if (gainFocus) {
            // Brought to front so the tile, scaled to 1.1, draws over its neighbours.
            bringToFront();
            setBackgroundResource(R.drawable.gm_focus_noshadow);
            animator.scaleX(1.1f).scaleY(1.1f).start();
        } else {
            setBackgroundResource(R.drawable.bg_gm_item);
            animator.scaleX(1.0f).scaleY(1.0f).start();
        }
    }

    public void setData(HomeTopic topic) {
        this.data = topic;
        // topic must not be null.
        titleView.setText(topic.title);
        // A null URL keeps whatever image is already shown.
        if (topic.imageUrl != null) {
            ImageLoader.getInstance().displayImage(topic.imageUrl, imageView);
        }
    }

    public void setViewPosition(int position) {
        this.viewPosition = position;

    }
}
