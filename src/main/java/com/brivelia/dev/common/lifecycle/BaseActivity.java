/*
 * Base activity that, when the application is a CallbackApplication, reports each lifecycle step
 * to its registered listeners. It also gives subclasses a main-looper handler whose messages
 * arrive in handleMessage. Every override calls super first and dispatches afterwards, so
 * listeners see the state after the framework has done its work.
 */
package com.brivelia.dev.common.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    private Handler.Callback messageCallback = new ActivityMessageCallback(this);

    private Thread mainThread = Looper.getMainLooper().getThread();

    private boolean resumed = false;
    private boolean started = false;

    /**
     * Messages go through messageCallback, which stops delivering them once the activity is
     * finishing.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), messageCallback);

    /**
     * Checked on every callback; with any other Application class, no events are dispatched.
     */
    private boolean hasLifecycleApplication() {
        return getApplication() instanceof CallbackApplication;
    }

    /**
     * Override to handle handler messages and return true when one is consumed. The default
     * consumes nothing.
     */
    protected boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (hasLifecycleApplication()) {
            ((CallbackApplication) getApplication()).dispatchActivityResult(this,
                    requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasLifecycleApplication()) {
            ((CallbackApplication) getApplication()).dispatchActivityCreated(this, savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasLifecycleApplication()) {
            ((CallbackApplication) getApplication()).dispatchActivityDestroyed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before dispatching, so listeners reading isActivityResumed in onActivityPaused
        // see false.
        resumed = false;
        if (hasLifecycleApplication()) {
            ((CallbackApplication) getApplication()).dispatchActivityPaused(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (hasLifecycleApplication()) {
            ((CallbackApplication) getApplication()).dispatchActivityResumed(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hasLifecycleApplication()) {
            ((CallbackApplication) getApplication()).dispatchActivitySaveInstanceState(this, outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (hasLifecycleApplication()) {
            ((CallbackApplication) getApplication()).dispatchActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (hasLifecycleApplication()) {
            ((CallbackApplication) getApplication()).dispatchActivityStopped(this);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (hasLifecycleApplication()) {
            ((CallbackApplication) getApplication()).dispatchActivityUserLeaveHint(this);
        }
    }

    /**
     * True only between onResume and onPause.
     */
    public final boolean isActivityResumed() {
        return resumed;
    }

}
