/*
 * Background thread that loads the server configuration with the app's application context, away
 * from the main thread.
 */
package com.brivelia.games;

import com.brivelia.serverconfig.ServerConfigLoader;

class AppInitThread extends Thread {
    final App app;

    AppInitThread(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        ServerConfigLoader.loadServerConfig(this.app.getApplicationContext());
    }
}
