/*
 * Asks the system to open the install screen for a given package file, using the owner's
 * application context; UpdateTask runs it through ThreadHelper.
 */
package com.brivelia.dev.common.update;

import com.brivelia.dev.common.io.SystemUtils;

import java.io.File;

class ApkInstallRunnable implements Runnable {

    private final File apkFile;
    final UpdateTask owner;

    ApkInstallRunnable(UpdateTask owner, File apk) {
        this.owner = owner;
        this.apkFile = apk;
    }

    @Override
    public void run() {
        try {
            owner.context.startActivity(SystemUtils.getInstallIntent(apkFile));
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
