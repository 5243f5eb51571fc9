package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service's page agent (an outside SDK and service): it records the
 * calls and sends nothing.
 */
public class MobclickAgent {

    /** The calls made, as "onResume:<context class>" and so on. */
    public static final List<String> calls = new ArrayList<String>();

    private static synchronized void record(String call, Context context) {
        calls.add(call + ":" + context.getClass().getName());
    }

    public static void onResume(Context context) {
        record("onResume", context);
    }

    public static void onPause(Context context) {
        record("onPause", context);
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess", context);
    }
}
