package com.brivelia.games.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.brivelia.games.GameVideoActivity;
import com.brivelia.games.R;
import com.brivelia.games.bean.Game;

/**
 * Hot-game tile of the home screen. A click opens the game's videos (live first) and logs a home
 * analytics event; focus scales the tile up.
 */
public class SimpleGameView extends HomeTileView {

    private Game data;

    public SimpleGameView(Context context) {
        super(context, R.layout.gm_view_simple_game);
    }

    public SimpleGameView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.gm_view_simple_game);
    }

    @Override
    public void onClick(View v) {
        // A click before setData does nothing.
        if (data != null) {
            Intent intent = new Intent(getContext(), GameVideoActivity.class);
            Bundle b = new Bundle();
            b.putParcelable("game", data);
            // Always true here, so this tile asks for the live list first.
            b.putBoolean("isLive", true);
            intent.putExtras(b);
            getContext().startActivity(intent);
            // Logged only after the screen is started, and only for a tile with data.
            logClick("热门游戏", data.name);
        }
    }

    public void setData(Game game) {
        this.data = game;
        // game must not be null, since its name is read at once.
        titleView.setText(game.name);
    }
}
