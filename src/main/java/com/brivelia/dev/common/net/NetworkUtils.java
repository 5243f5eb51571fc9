/*
 * Reports whether any network the system knows of is both available and connected. Returns false
 * for a null context, or when the system provides no connectivity service or no network list.
 */
package com.brivelia.dev.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类。
 *
 */
public class NetworkUtils {

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean networkAvailable = false;
        if (context != null) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo[] infoList = connMgr.getAllNetworkInfo();
                if (infoList != null) {
                    for (int i = 0; i < infoList.length; i++) {
                        // The first match ends the scan.
                        if (infoList[i].isAvailable() && infoList[i].isConnected()) {
                            networkAvailable = true;
                            break;
                        }
                    }
                }
            }
        }
        return networkAvailable;
    }

}
