package com.brivelia.dev.common.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper (dialogs are built and dismissed there).
 */
public class ThreadHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always posts, even from the main thread, so the task runs after the current work returns.
     */
    public static void execute(Runnable task) {
        mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}
