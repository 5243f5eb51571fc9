/*
 * Runs integer-typed background tasks by posting messages to a BackupHandler bound to the main
 * looper. Messages come from the start-up schedule in onCreate, from connectivity changes reported
 * by the registered receiver, and from start intents. Periodic tasks re-queue themselves through
 * scheduleTask. Losing connectivity clears the whole queue, including those periodic chains, and
 * regaining it posts the tasks again.
 */
package com.brivelia.dev.common.bgtask;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.brivelia.dev.common.analytics.AnalyticsTask;
import com.brivelia.dev.common.net.NetworkChangeReceiver;
import com.brivelia.dev.common.net.NetworkStateListener;
import com.brivelia.dev.common.update.UpdateTask;
import com.brivelia.dev.common.weather.WeatherTask;
import com.brivelia.games.util.AppInfoUtils;

public class BackupService extends Service implements NetworkStateListener {

    private Handler handler;
    private NetworkChangeReceiver receiver;

    /**
     * Each call returns a new instance, so no task state carries over between runs; any other type
     * returns null.
     */
    BackupTask createTask(int taskType) {
        switch (taskType) {
            case 1:
                return new HomeInfoTask(this);
            case 3:
                return new UpdateTask(this);
            case 7:
                return new WeatherTask(this);
            case 8:
                return new AnalyticsTask(this);
        }
        return null;
    }

    private void registerNetworkReceiver() {
        receiver = new NetworkChangeReceiver(getApplicationContext(), this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    synchronized void scheduleTask(int taskType, long delay) {
        postTask(taskType, null, delay);
    }

    /**
     * Delay is in milliseconds, and zero or less sends at once. Null or empty bundles are not
     * attached, so the task then receives the empty bundle that getData supplies.
     */
    private synchronized void postTask(int taskType, Bundle data, long delay) {
        Message msg = handler.obtainMessage(taskType);
        if (data != null && !data.isEmpty()) {
            msg.setData(data);
        }
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }
    }

    private void unregisterNetworkReceiver() {
        // Any exception is swallowed so that onDestroy still goes on to clear the handler queue.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    private synchronized void runTaskNow(int taskType) {
        postTask(taskType, null, 0);
    }

    private void scheduleInitialTasks() {
        String pkg = getPackageName();
        if ((pkg.equals("com.brivelia.itv52.v1")
                || pkg.equals("net.myvst.v2"))) {
            if (AppInfoUtils.getVersionCode(getApplication()) < 3000) {
                runTaskNow(1);
            }
        }
        // random delay of up to two hours
        postTask(3, null, (int) (7.2E06 * Math.random()));
        runTaskNow(8);
    }

    @Override
    public void onConnectivityChanged(boolean available) {
        if (available) {
            String pkg = getPackageName();
            if ((pkg.equals("com.brivelia.itv52.v1")
                    || pkg.equals("net.myvst.v2"))) {
                if (AppInfoUtils.getVersionCode(getApplication()) < 3000) {
                    runTaskNow(1);
                    Bundle data = new Bundle();
                    data.putBoolean("force", true);
                    // The weather task gets a bundle carrying "force" = true, and postTask
                    // attaches it because it is not empty.
                    postTask(7, data, 0);
                }
            }
            runTaskNow(3);
            runTaskNow(8);
        } else {
            // Removes every pending message, delayed periodic runs included, so nothing runs again
            // until connectivity returns.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onNetworkTypeChanged(boolean available, int type) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be created before the receiver and the initial schedule, because both post to it.
        // Created here, it binds to the main looper.
        handler = new BackupHandler(this);
        registerNetworkReceiver();
        scheduleInitialTasks();
    }

    @Override
    public void onDestroy() {
        unregisterNetworkReceiver();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // "task" selects the type, with -1 meaning none, and "delay" defaults to 0. The whole
            // extras bundle, these two keys included, is forwarded as the task data.
            int type = intent.getIntExtra("task", -1);
            long delay = intent.getLongExtra("delay", 0);
            Bundle data = intent.getExtras();
            if (type != -1) {
                postTask(type, data, delay);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
