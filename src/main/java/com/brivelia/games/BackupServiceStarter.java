/*
 * When the loader reports completion through onLoaded, starts BackupService with an explicit
 * intent built on the home activity's application context.
 */
package com.brivelia.games;

import android.content.Intent;

import com.brivelia.dev.common.bgtask.BackupService;
import com.brivelia.loader.Listener;

class BackupServiceStarter implements Listener {
    final HomeActivity activity;

    BackupServiceStarter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        Intent svc = new Intent(this.activity.getApplicationContext(), BackupService.class);
        this.activity.startService(svc);
    }
}
