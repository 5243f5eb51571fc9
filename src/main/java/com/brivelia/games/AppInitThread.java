package com.brivelia.games;

import com.brivelia.serverconfig.ServerConfigLoader;

/**
 * Loads the server config on a background thread.
 */
class AppInitThread extends Thread {
    final App app;

    AppInitThread(App app2) {
        this.app = app2;
    }

    @Override
    public void run() {
        ServerConfigLoader.loadServerConfig(this.app.getApplicationContext());
    }
}
