/*
 * Restarts the dialog's thirty-second auto-dismiss whenever either button gains or loses focus,
 * removing the pending dismiss first so only one stays queued.
 */
package com.brivelia.dev.common.update;

import android.view.View;

class UpgradeFocusListener implements View.OnFocusChangeListener {
    final UpgradeDialog dialog;

    UpgradeFocusListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.dialog.handler.removeCallbacks(this.dialog.dismissTask);
        this.dialog.handler.postDelayed(this.dialog.dismissTask, 30000);
    }
}
