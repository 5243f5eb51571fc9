/*
 * Writes Android log messages prefixed with the calling code's file, method and line number, all
 * switched by one static flag.
 */
package com.brivelia.dev.common.io;

import android.util.Log;

public class LogUtil {
    /**
     * Starts true, and no method in this class changes it.
     */
    private static boolean enabled = true;

    public static void logInfo(String msg) {
        if (enabled)
            Log.i("LogUtil-info", buildMessage(msg));
    }

    public static void logInfo(String tag, String msg) {
        if (enabled)
            Log.i(tag, buildMessage(msg));
    }

    private static String buildMessage(String msg) {
        StringBuilder buffer = new StringBuilder();
        // Index 0 is buildMessage and index 1 is the public log method, so index 2 is its caller;
        // adding another wrapper layer would report the wrapper instead.
        StackTraceElement st = new Throwable().fillInStackTrace().getStackTrace()[2];
        buffer.append(" [").append(st.getFileName()).append(".").append(st.getMethodName()).append("#").append(st.getLineNumber()+"").append("]");
        buffer.append(msg);
        return buffer.toString();
    }

    public static void logDebug(String tag, String msg) {
        if (enabled)
            Log.d(tag, buildMessage(msg));

    }

    public static void logError(String tag, String msg) {
        if (enabled)
            Log.e(tag, buildMessage(msg));

    }

    public static void logWarn(String tag, String msg) {
        if (enabled)
            Log.w(tag, buildMessage(msg));

    }
}
