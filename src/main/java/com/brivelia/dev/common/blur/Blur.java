package com.brivelia.dev.common.blur;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in front, set by the idle-timer screens while they are alive.
 */
public class Blur {

    /**
     * Held weakly so the activity can still be collected; get() may return null.
     */
    public static WeakReference<Activity> sCurrentActivity;
}
