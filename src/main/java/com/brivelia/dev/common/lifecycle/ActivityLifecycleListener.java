/*
 * Receives each lifecycle step of BaseActivity subclasses, fanned out by CallbackApplication,
 * including activity results and user-leave hints.
 */
package com.brivelia.dev.common.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

@SuppressWarnings("unused")
public interface ActivityLifecycleListener {

    void onActivityStarted(Activity activity);

    /**
     * Called after the activity's own onActivityResult has run.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityResumed(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivityUserLeaveHint(Activity activity);

}
