/*
 * Tracks whether a network is connected and what type it is, and compares each connectivity
 * broadcast against the last known state. The constructor seeds that state from the active
 * network, so the first broadcast reports only real changes. A change in connectivity triggers
 * both callbacks, while a type change alone triggers only onNetworkTypeChanged. Broadcasts with
 * any action other than CONNECTIVITY_ACTION are ignored.
 */
package com.brivelia.dev.common.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态观察者。通过监听Android系统的网络连接广播来判断当前网络连接状态是否有变化；如果网络连接状态有变化，
 * 则回调 {@link NetworkStateListener}。
 *
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    // 是否可用
    private boolean connected = false;
    // 网络类型。取值见{@link ConnectivityManager#TYPE_WIFI}之类的，-1表示无网络
    private int networkType = -1;

    /**
     * Obtained once in the constructor and reused for every broadcast.
     */
    private ConnectivityManager connectivityManager = null;
    // 网络连接状态回调。
    private NetworkStateListener listener;

    /**
     * 构造方法
     *
     * @param ctx      传入Context对象
     * @param listener 网络状态监听对象
     */
    public NetworkChangeReceiver(Context ctx, NetworkStateListener listener) {
        this.listener = listener;
        connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        updateNetworkState(); // 初始化当前的网路状况
    }

    private void updateNetworkState() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, the initial state stays disconnected with type -1.
        if (networkInfo != null) {
            networkType = networkInfo.getType();
            if (networkInfo.isConnectedOrConnecting()) {
                connected = true;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            boolean isConnectivity = false;
            int newNetworkType = -1;
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                newNetworkType = networkInfo.getType();
                if (networkInfo.isConnectedOrConnecting()) {
                    isConnectivity = true;
                }
            }

            if (connected != isConnectivity) {
                if (listener != null) {
                    listener.onConnectivityChanged(isConnectivity);
                }
            }

            // For example, moving from Wi-Fi to mobile data while staying connected skips
            // onConnectivityChanged and calls onNetworkTypeChanged(true, TYPE_MOBILE).
            if ((connected != isConnectivity) || (networkType != newNetworkType)) {
                if (listener != null) {
                    listener.onNetworkTypeChanged(isConnectivity, newNetworkType);
                }
            }

            // The state is saved after the callbacks, so the comparisons above always use the
            // previous broadcast's state.
            connected = isConnectivity;
            networkType = newNetworkType;
        }
    }
}
