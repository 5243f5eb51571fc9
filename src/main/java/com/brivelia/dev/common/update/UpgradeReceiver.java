/*
 * Receives the upgrade broadcast and logs the installed version code next to the one in the
 * extras. Automatic checks show a system-alert upgrade dialog. When the "month" preference is set
 * and the update is not mandatory, the dialog is held back unless the version jump is large
 * enough. Other checks pass the extras to the optional callback and rebroadcast them to this
 * package's home update action.
 */
package com.brivelia.dev.common.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.brivelia.app.AppLog;
import com.brivelia.dev.common.prefs.PrefsStore;
import com.brivelia.games.util.AppInfoUtils;

public class UpgradeReceiver extends BroadcastReceiver {
    private UpdateResultCallback listener;
    private UpgradeDialog upgradeDialog;

    public UpgradeReceiver() {
    }

    public UpgradeReceiver(UpdateResultCallback listener) {
        this.listener = listener;
    }

    private void showUpgradeDialog(Context context, Bundle extras) {
        try {
            // One dialog per receiver, reused across broadcasts; a dialog that is already showing
            // is left as it is.
            if (this.upgradeDialog == null) {
                this.upgradeDialog = new UpgradeDialog(context);
            }
            if (!this.upgradeDialog.isShowing()) {
                this.upgradeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                this.upgradeDialog.bindUpdateInfo(extras);
                // bindUpdateInfo clears updateInfo for incomplete extras, so those are never
                // shown.
                if (this.upgradeDialog.updateInfo != null) {
                    this.upgradeDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Bundle extras = intent.getExtras();
        int local = AppInfoUtils.getVersionCode(ctx);
        int server = extras.getInt("vercode");
        Log.i(AppLog.tag, "UpgradeReceiver---> old_Code=" + local + ",new_code=" + server);
        if (intent.getAction().equals("myvst.intent.action.Upgrade_Brocast")) {
            boolean autoUpdate = extras.getBoolean("auto");
            boolean mandatoryUpdate = extras.getBoolean("must");
            if (autoUpdate) {
                boolean autoInThirty = PrefsStore.getBooleanOrFalse("month");
                // With the preference set, a non-mandatory update shows only if the server code
                // exceeds local + 30. For example, with local 100, server 130 is skipped and 131
                // is shown.
                if (autoInThirty && !mandatoryUpdate) {
                    local += 30;
                    if (server > local) {
                        showUpgradeDialog(ctx, extras);
                        return;
                    }
                    return;
                }
                showUpgradeDialog(ctx, extras);
                return;
            }
            if (this.listener != null) {
                this.listener.onResult(extras);
            }
            Intent update = new Intent("com.brivelia.action.home.update");
            // Restricted to this app's package, so only its own receivers get the update extras.
            update.setPackage(ctx.getPackageName());
            update.putExtras(extras);
            ctx.sendBroadcast(update);
        }
    }
}
