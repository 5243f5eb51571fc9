package com.brivelia.dev.common.lifecycle;

import android.app.Application;

import com.brivelia.dev.common.io.AppContextHolder;

/**
 * First step of the application start: the app context is held before anything reads it.
 */
public class ApplicationInitializer {

    public static void init(Application application) {
        // Keep this the first call; any setup added here goes after it.
        AppContextHolder.init(application);
    }
}
