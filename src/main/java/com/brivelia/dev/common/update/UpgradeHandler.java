/*
 * Turns numeric message codes into dialog actions. Code 1 cancels the auto-dismiss. Code 2 shows
 * progress from arg1 and arg2. Code 3 hides the popup and installs the saved apk if its MD5
 * matches. Code -1 retries or reports failure. Other codes are ignored.
 */
package com.brivelia.dev.common.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivelia.dev.common.io.FileHashUtil;
import com.brivelia.dev.common.io.SystemUtils;

import java.io.File;

class UpgradeHandler extends Handler {
    final UpgradeDialog dialog;

    UpgradeHandler(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String md5;
        File saveFile;
        switch (msg.what) {
            case 1:
                //download_start
                this.dialog.handler.removeCallbacks(this.dialog.dismissTask);
                this.dialog.updateProgress(0, 0);
                break;
            case 2:
                //download_progress
                this.dialog.updateProgress(msg.arg1, msg.arg2);
                break;
            case 3:
                //download_complete
                this.dialog.dismissProgressToast();
                saveFile = new File(SystemUtils.getTempDir(this.dialog.getContext()), "vst.apk");
                try {
                    md5 = this.dialog.updateInfo.getString("md5");
                    // The MD5 is checked again here, so a file that does not match is never passed
                    // to the installer.
                    if (saveFile.exists() && FileHashUtil.computeMd5(saveFile).equalsIgnoreCase(md5)) {
                        this.dialog.getContext().startActivity(SystemUtils.getInstallIntent(saveFile));
                    }
                } catch (Throwable installEx) {
                    installEx.printStackTrace();
                }
                break;
            case -1:
                //download_retry
                if (this.dialog.downloadUrls != null && this.dialog.downloadUrls.length > this.dialog.urlIndex) {
                    this.dialog.downloadApk(this.dialog.downloadUrls[this.dialog.urlIndex], true);
                    return;
                }
                this.dialog.dismissProgressToast();
                Toast.makeText(this.dialog.getContext(), "\u4e0b\u8f7d\u5931\u8d25", 3000).show();
                break;
        }
    }
}
