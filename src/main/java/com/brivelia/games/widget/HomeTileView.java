package com.brivelia.games.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelia.autofitviews.FrameLayout;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.games.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tile of the home screen, made from a layout with an image and a title. Focus scales the tile
 * up; a click is the subclass's, which logs it with logClick.
 */
public abstract class HomeTileView extends FrameLayout implements View.OnClickListener {

    protected ImageView imageView;
    protected TextView titleView;
    private ViewPropertyAnimator animator;
    /**
     * Sent as "position" in click events; 0 until setViewPosition is called.
     */
    private int viewPosition;

    protected HomeTileView(Context context, int layoutId) {
        super(context);
        initView(context, layoutId);
    }

    protected HomeTileView(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        initView(context, layoutId);
    }

    private void initView(Context context, int layoutId) {
        // The layout is attached to this view and must hold the image and title ids, since
        // titleView is used without a null check on focus.
        LayoutInflater.from(context).inflate(layoutId, this);
        imageView = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        setFocusable(true);
        // Focusable in touch mode as well, so the tile takes focus from key and touch input alike.
        setFocusableInTouchMode(true);
        setClickable(true);
        // One animator is reused for every focus change, so the 300 ms duration applies to both
        // growing and shrinking.
        animator = animate();
        animator.setDuration(300);
        // Clicks go to the subclass's onClick.
        setOnClickListener(this);
    }

    /**
     * Sends the home screen's click event for this tile. A JSONException is ignored and the event
     * is still sent with whatever fields were added.
     */
    protected void logClick(String option, String title) {
        JSONObject json = new JSONObject();
        try {
            json.put("option", option);
            json.put("title", title);
            json.put("position", viewPosition);
        } catch (JSONException e) {
        }
        PageAnalytics.onEventJson(getContext(), "game_action_home", json);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        titleView.setSelected(gainFocus);
        if (gainFocus) {
            // Brought to front so the tile, scaled to 1.1, draws over its neighbours.
            bringToFront();
            setBackgroundResource(R.drawable.gm_focus_noshadow);
            // Each start takes over from the current scale, so a quick focus change animates back
            // without a jump.
            animator.scaleX(1.1f).scaleY(1.1f).start();
        } else {
            setBackgroundResource(R.drawable.bg_gm_item);
            animator.scaleX(1.0f).scaleY(1.0f).start();
        }
    }

    public void setViewPosition(int position) {
        this.viewPosition = position;
    }
}
