package com.brivelia.games.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.games.AllStarActivity;
import com.brivelia.games.R;
import com.brivelia.games.bean.GameStar;

/**
 * Star, league or team tile of the home screen. A click opens the star screen and logs a home
 * analytics event; focus scales the tile up.
 */
public class SimpleStarView extends HomeTileView {

    private GameStar data;

    public SimpleStarView(Context context) {
        super(context, R.layout.gm_view_simple_star);
    }

    public SimpleStarView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.gm_view_simple_star);
    }

    @Override
    public void onClick(View v) {
        // A click before setData does nothing.
        if (data != null) {
            Intent intent = new Intent(getContext(), AllStarActivity.class);
            Bundle b = new Bundle();
            // The star goes as a Serializable under "star", unlike the Parcelable game of
            // SimpleGameView.
            b.putSerializable("star", data);
            intent.putExtras(b);
            getContext().startActivity(intent);
            logClick("联赛/球星/球队", data.name);
        }
    }

    public void setData(GameStar star) {
        this.data = star;
        // star must not be null, since its name is read at once.
        titleView.setText(star.name);
        // With no image URL the tile keeps whatever image it showed before.
        if (star.img != null) {
            ImageLoader.getInstance().displayImage(star.img, imageView);
        }
    }
}
