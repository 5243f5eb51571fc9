/*
 * Handles both dialog buttons and dismisses the dialog first in every case. On the special
 * channel, the update button opens the market app's detail screen; otherwise it starts the
 * dialog's update. On that channel, the cancel button hides the progress popup. Elsewhere, cancel
 * still updates when the update is mandatory. Otherwise it sets auto_update and downloads with the
 * update flag false, unless a matching file is already saved.
 */
package com.brivelia.dev.common.update;

import android.content.Intent;
import android.view.View;

import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.io.FileHashUtil;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.prefs.PrefsStore;
import com.brivelia.dev.common.net.ThreadHelper;

import java.io.File;

class UpgradeClickListener implements View.OnClickListener {
    final UpgradeDialog dialog;

    UpgradeClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (v.getId() == ViewIds.btn_update) {
            if ("dangbei".equals(this.dialog.channel)) {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no activity handles this action, startActivity throws and the fallback
                    // task runs instead.
                    intent.setAction("com.dangbeimarket.action.act.detail");
                    intent.putExtra("url", "http://down.znds.com/apinew/view.php?id=14");
                    intent.putExtra("transfer", "vst");
                    this.dialog.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    ThreadHelper.execute(new DangbeiInstallTask(this));
                    return;
                }
            }
            this.dialog.startUpdate();
        }else if (v.getId() == ViewIds.btn_cancle) {
            if ("dangbei".equals(this.dialog.channel)) {
                this.dialog.dismissProgressToast();
            } else if (this.dialog.mustUpdate) {
                this.dialog.startUpdate();
            } else {
                try {
                    PrefsStore.putBoolean("auto_update", true);
                    File saveFile = new File(SystemUtils.getTempDir(this.dialog.getContext()), "vst.apk");
                    String md5 = this.dialog.updateInfo.getString("md5");
                    if (this.dialog.downloadUrls != null && this.dialog.downloadUrls.length > 0) {
                        // The download is skipped when vst.apk exists and its MD5 matches the
                        // server's value, compared ignoring case.
                        if (!saveFile.exists() || !FileHashUtil.computeMd5(saveFile).equalsIgnoreCase(md5)) {
                            this.dialog.downloadApk(this.dialog.downloadUrls[0], false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
