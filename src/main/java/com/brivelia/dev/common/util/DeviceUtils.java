/*
 * Takes a fresh ActivityManager.MemoryInfo snapshot on each call and returns the inverse of its
 * lowMemory flag, so callers can skip heavy work under memory pressure.
 */
package com.brivelia.dev.common.util;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceUtils {

    /**
     * False while the system reports low memory.
     */
    public static boolean hasEnoughMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return !info.lowMemory;
    }
}
