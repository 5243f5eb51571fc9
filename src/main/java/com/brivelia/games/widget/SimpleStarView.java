package com.brivelia.games.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.games.AllStarActivity;
import com.brivelia.games.R;
import com.brivelia.games.bean.GameStar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Star, league or team tile of the home screen. A click opens the star screen and logs a home
 * analytics event; focus scales the tile up.
 */
public class SimpleStarView extends FrameLayout implements View.OnClickListener {

    private ImageView imageView;
    private TextView titleView;
    private GameStar data;
    private ViewPropertyAnimator animator;
    private int viewPosition;

    public SimpleStarView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gm_view_simple_star, this);
        imageView = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        animator = animate();
        animator.setDuration(300);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            Intent intent = new Intent(getContext(), AllStarActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("star", data);
            intent.putExtras(b);
            getContext().startActivity(intent);
            JSONObject json = new JSONObject();
            try {
                json.put("option", "联赛/球星/球队");
                json.put("title", data.name);
                json.put("position", viewPosition);
            } catch (JSONException e) {
            }
            PageAnalytics.onEventJson(getContext(), "game_action_home", json);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        titleView.setSelected(gainFocus);
        if (gainFocus) {
            bringToFront();
            setBackgroundResource(R.drawable.gm_focus_noshadow);
            animator.scaleX(1.1f).scaleY(1.1f).start();
        } else {
            setBackgroundResource(R.drawable.bg_gm_item);
            animator.scaleX(1.0f).scaleY(1.0f).start();
        }
    }

    public void setData(GameStar star) {
        this.data = star;
        titleView.setText(star.name);
        if (star.img != null) {
            ImageLoader.getInstance().displayImage(star.img, imageView);
        }
    }

    public void setViewPosition(int position) {
        this.viewPosition = position;
    }
}
