/*
 * Fallback, run through ThreadHelper, for when the market app's detail screen cannot be opened. If
 * the market apk is already in the cache directory it launches the install intent for it;
 * otherwise it shows the launcher's market download dialog. Errors are only logged.
 */
package com.brivelia.dev.common.update;

import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.launcher.Launcher;

import java.io.File;

class DangbeiInstallTask implements Runnable {
    final UpgradeClickListener clickListener;

    DangbeiInstallTask(UpgradeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            File file = new File(this.clickListener.dialog.context.getCacheDir(), "dangbeimarket_vst.apk");
            if (file.exists()) {
                this.clickListener.dialog.context.startActivity(SystemUtils.getInstallIntent(file));
            } else {
                Launcher.showMarketDownloadDialog(this.clickListener.dialog.context, "http://app.znds.com/update/fixedaddress/dangbeimarket_vst.apk");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
