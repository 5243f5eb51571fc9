package com.brivelia.app;

/**
 * Log tag of the app.
 */
public class AppLog {

    /**
     * A mutable static, so one assignment changes the tag for every later reader.
     */
    public static String tag = "AppLog";
}
