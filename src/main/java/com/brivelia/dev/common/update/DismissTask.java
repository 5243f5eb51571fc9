package com.brivelia.dev.common.update;

/**
 * Closes the upgrade dialog. show and focus changes post it thirty seconds ahead.
 */
class DismissTask implements Runnable {
    final UpgradeDialog dialog;

    DismissTask(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
