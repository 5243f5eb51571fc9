/*
 * Keeps a registry of ActivityLifecycleListener objects and fans BaseActivity lifecycle events out
 * to them. Registration and removal lock the list. Each dispatch takes a snapshot under that lock
 * and then calls the listeners outside it, in registration order. A listener can therefore
 * register or unregister during a callback without disturbing the loop in progress; the change
 * takes effect from the next event.
 */
package com.brivelia.dev.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.brivelia.dev.common.io.AppContextHolder;

import java.util.ArrayList;

@SuppressWarnings("all")
public class CallbackApplication extends Application {

    /**
     * Guarded by its own monitor. add accepts duplicates, so a listener registered twice is called
     * twice per event.
     */
    private final ArrayList callbacks = new ArrayList();

    private final ArrayList listeners = new ArrayList();

    public void registerActivityLifecycleListener(ActivityLifecycleListener listener) {
        synchronized (callbacks) {
            callbacks.add(listener);
        }
    }

    /**
     * remove drops only the first matching entry, so a listener registered twice needs two calls.
     * An unregistered listener leaves the list unchanged.
     */
    public void unregisterActivityLifecycleListener(ActivityLifecycleListener listener) {
        synchronized (callbacks) {
            callbacks.remove(listener);
        }
    }

    /**
     * Copying to an array while holding the lock keeps the dispatch loops clear of concurrent
     * changes. It returns null when the list is empty, so callers skip the loop.
     */
    private Object[] snapshotCallbacks() {
        synchronized (callbacks) {
            return callbacks.size() > 0 ? callbacks.toArray() : null;
        }
    }

    void dispatchActivityStarted(Activity activity) {
        Object[] objects = snapshotCallbacks();
        if (null != objects) {
            // Nothing is caught here: a listener that throws stops the later ones, and the
            // exception reaches the activity's lifecycle method.
            for (int i = 0; i < objects.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) objects[i];
                listener.onActivityStarted(activity);
            }
        }
    }

    /**
     * Package-private, like the other dispatchers; BaseActivity calls them after its own super
     * call.
     */
    void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Object[] objects = snapshotCallbacks();
        if (null != objects) {
            for (int i = 0; i < objects.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) objects[i];
                listener.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    void dispatchActivityCreated(Activity activity, Bundle bundle) {
        Object[] objects = snapshotCallbacks();
        if (null != objects) {
            for (int i = 0; i < objects.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) objects[i];
                listener.onActivityCreated(activity, bundle);
            }
        }
    }

    void dispatchActivityResumed(Activity activity) {
        Object[] objects = snapshotCallbacks();
        if (null != objects) {
            for (int i = 0; i < objects.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) objects[i];
                listener.onActivityResumed(activity);
            }
        }
    }

    void dispatchActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Object[] objects = snapshotCallbacks();
        if (null != objects) {
            for (int i = 0; i < objects.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) objects[i];
                listener.onActivitySaveInstanceState(activity, bundle);
            }
        }
    }

    void dispatchActivityPaused(Activity activity) {
        Object[] objects = snapshotCallbacks();
        if (null != objects) {
            for (int i = 0; i < objects.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) objects[i];
                listener.onActivityPaused(activity);
            }
        }
    }

    void dispatchActivityStopped(Activity activity) {
        Object[] objects = snapshotCallbacks();
        if (null != objects) {
            for (int i = 0; i < objects.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) objects[i];
                listener.onActivityStopped(activity);
            }
        }
    }

    void dispatchActivityDestroyed(Activity activity) {
        Object[] objects = snapshotCallbacks();
        if (null != objects) {
            for (int i = 0; i < objects.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) objects[i];
                listener.onActivityDestroyed(activity);
            }
        }
    }

    void dispatchActivityUserLeaveHint(Activity activity) {
        Object[] objects = snapshotCallbacks();
        if (null != objects) {
            for (int i = 0; i < objects.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) objects[i];
                listener.onActivityUserLeaveHint(activity);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, with ApplicationInitializer initialised before
        // AppContextHolder.
        ApplicationInitializer.init(this);
        AppContextHolder.init(this);
    }
}
