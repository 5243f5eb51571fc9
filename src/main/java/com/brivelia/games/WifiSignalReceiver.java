/*
 * Keeps the home screen's Wi-Fi icon in step with signal strength. On each RSSI change broadcast
 * while the network type is Wi-Fi, it maps the connection's current RSSI onto four levels and
 * shows the matching drawable in netStateView.
 */
package com.brivelia.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.brivelia.games.util.NetworkChecker;

class WifiSignalReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    WifiSignalReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts other than RSSI_CHANGED are ignored, as are updates when the icon view is
        // null or the network type is not Wi-Fi.
        if (action.equals("android.net.wifi.RSSI_CHANGED") && this.activity.netStateView != null && NetworkChecker.getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
            // "wifi" is the Context.WIFI_SERVICE name. The manager is looked up through the
            // activity's context, not the broadcast's context.
            WifiManager wifiManager = (WifiManager) this.activity.context.getSystemService("wifi");
            // With 4 levels, calculateSignalLevel returns 0 to 3, and a stronger RSSI gives a
            // higher level. Each level has its own icon, so the default branch leaves the icon
            // unchanged.
            switch (WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 4)) {
                case 0:
                    this.activity.netStateView.setImageResource(R.drawable.ic_all_wifi_level_0);
                    break;
                case 1:
                    this.activity.netStateView.setImageResource(R.drawable.ic_all_wifi_level_1);
                    break;
                case 2:
                    this.activity.netStateView.setImageResource(R.drawable.ic_all_wifi_level_2);
                    break;
                case 3:
                    this.activity.netStateView.setImageResource(R.drawable.ic_all_wifi_level_3);
                    break;
                default:
                    break;
            }
        }
    }
}
