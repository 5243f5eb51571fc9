/*
 * Fetches the user-area bundle from SoLoader on a worker thread and copies every entry into
 * PrefsStore. It then notifies the listener when the requested key has a non-empty value.
 */
package com.brivelia.dev.common.io;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivelia.loader.Listener;
import com.brivelia.loader.SoLoader;
import com.brivelia.dev.common.prefs.PrefsStore;

class RegionQueryTask implements Runnable {
    private final String key;
    private final Listener callback;

    RegionQueryTask(String key, Listener callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bundle bundle = SoLoader.getUserArea();
        // If the bundle is null or lacks the requested key, nothing is stored, including the other
        // keys.
        if (bundle != null && bundle.containsKey(key)) {
            String value = bundle.getString(key);
            // This loop variable shadows the field, so every entry in the bundle is saved, not
            // only the requested one.
            for (String key : bundle.keySet()) {
                PrefsStore.putString(key, bundle.getString(key));
            }
            if (callback != null && !TextUtils.isEmpty(value)) {
                callback.onLoaded();
            }
        }
    }
}
