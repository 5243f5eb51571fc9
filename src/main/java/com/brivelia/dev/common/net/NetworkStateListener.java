package com.brivelia.dev.common.net;

/**
 * 网络连接状态改变监听接口
 *
 */
public interface NetworkStateListener {

    /**
     * 网络连接可用状态变化
     *
     * @param connectivity true(可用) false(不可用)
     */
    void onConnectivityChanged(boolean connectivity);

    /**
     * 网路的类型已经修改。<br>
     * {@link ConnectivityManager#TYPE_MOBILE}
     * <p/>
     * 移动网络。<br>
     * {@link ConnectivityManager#TYPE_WIFI}
     * <p/>
     * WI-FI网络。<br>
     * {@link ConnectivityManager#TYPE_ETHERNET}
     * <p/>
     * 以太网数据连接。<br>
     * -1
     * <p/>
     * 无可用网络。<br>
     * {@link ConnectivityManager#TYPE_BLUETOOTH}
     * <p/>
     * 蓝牙数据连接。<br>
     */
    void onNetworkTypeChanged(boolean connectivity, int networkType);
}
