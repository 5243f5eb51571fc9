/*
 * Runs on the activity's handler: long-clicks the screen saver's button if it exists, then reposts
 * the activity's button task ten seconds later.
 */
package com.brivelia.dev.common.screensaver;

class ButtonLongClickTask implements Runnable {
    final ScreenSaverActivity activity;

    ButtonLongClickTask(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (null != this.activity.longClickButton)
            this.activity.longClickButton.performLongClick();
        this.activity.handler.postDelayed(this.activity.buttonTask, 10 * 1000);
    }
}
