/*
 * A started service that reposts itself on its Handler every second from onCreate until onDestroy.
 * On each pass it reads the device's total received bytes and broadcasts the change since the
 * previous reading.
 */
package com.brivelia.dev.common.bgtask;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;

/**
 * Measures the download speed once a second and broadcasts it as
 * myvst.intent.action.Speed_Changed_BROADCAST with the int extra SPEED (KB/s).
 */
public class SoketSpeedService extends Service implements Runnable {

    private final Handler handler = new Handler();
    private long lastRxBytes = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(this);
    }

    @Override
    public void run() {
        long rx = TrafficStats.getTotalRxBytes();
        // The first run, or a counter that went down, gives 0. Otherwise, for example, 2,097,152
        // new bytes give 2048 KB/s, taking the 1000 ms repost delay as the interval.
        int speed = (lastRxBytes < 0 || rx < lastRxBytes) ? 0 : (int) ((rx - lastRxBytes) / 1024);
        lastRxBytes = rx;
        Intent intent = new Intent("myvst.intent.action.Speed_Changed_BROADCAST");
        intent.putExtra("SPEED", speed);
        sendBroadcast(intent);
        handler.postDelayed(this, 1000);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }
}
