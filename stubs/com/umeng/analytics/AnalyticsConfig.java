package com.umeng.analytics;

/**
 * Stand-in for the analytics service's settings (an outside SDK and service): it keeps the
 * channel it is given and sends nothing.
 */
public class AnalyticsConfig {

    /** The channel given last. */
    public static String channel;

    public static void setChannel(String name) {
        channel = name;
    }
}
