package com.brivelia.dev.common.screensaver;

/**
 * Reports the poster counts, then reposts itself every two minutes until finish empties the
 * handler.
 */
class StatsReportTask implements Runnable {
    final ScreenSaverActivity activity;

    StatsReportTask(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.reportPosterCounts();
        this.activity.handler.postDelayed(this, 2 * 60 * 1000);
    }
}
