/*
 * Finishes setting up an AllStarActivity once the loader reports it is ready. It inflates the
 * layout, reads the chosen star from the launching intent, and wires views, controllers and
 * listeners. It then registers a speed broadcast receiver, creates the tap detector and both list
 * adapters, and posts message -1 to the activity's handler. The order matters because
 * findViewById-based binding only works after setContentView.
 */
package com.brivelia.games;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;

import com.brivelia.games.ui.StarAdapter;
import com.brivelia.games.ui.StarVideoSetAdapter;
import com.brivelia.games.bean.GameStar;
import com.brivelia.player.loader.LoadListener;

class AllStarInitCallback implements LoadListener {
    final AllStarActivity activity;

    AllStarInitCallback(AllStarActivity allStarActivity) {
        this.activity = allStarActivity;
    }

    @Override
    public void onLoaded() {
        this.activity.setContentView(R.layout.gm_ly_allstar);
        Bundle extras = this.activity.getIntent().getExtras();
        // The extras must hold a GameStar under "star". A missing bundle or key makes this line or
        // the toString log below throw.
        this.activity.currentStar = (GameStar) extras.get("star");
        Log.d("AllStarActivity", this.activity.currentStar.toString());
        this.activity.bindViews();
        this.activity.initControllers();
        this.activity.bindListeners();
        this.activity.speedReceiver = new SpeedChangeReceiver(this.activity);
        // The receiver is registered on the application context, so it must be unregistered on
        // that same context.
        this.activity.appContext.registerReceiver(this.activity.speedReceiver, new IntentFilter("myvst.intent.action.Speed_Changed_BROADCAST"));
        this.activity.gestureDetector = new GestureDetector(this.activity.appContext, new TapGestureListener(this.activity));
        this.activity.starAdapter = new StarAdapter(this.activity.appContext);
        this.activity.typeListView.setAdapter(this.activity.starAdapter);
        this.activity.videoAdapter = new StarVideoSetAdapter(this.activity.appContext);
        this.activity.videoListView.setAdapter(this.activity.videoAdapter);
        // Sent last, so whatever the handler does for -1 sees both adapters already attached.
        this.activity.handler.sendEmptyMessage(-1);
    }
}
