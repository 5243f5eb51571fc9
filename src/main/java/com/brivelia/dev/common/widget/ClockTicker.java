/*
 * Runnable that formats the server time as 24-hour hours and minutes, shows it on the clock view,
 * and reposts itself on the clock's handler. Each tick schedules the next one, until that
 * handler's queue is cleared.
 */
package com.brivelia.dev.common.widget;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.brivelia.dev.common.time.ServerTime;

class ClockTicker implements Runnable {
    final VstDigitalClock clock;

    ClockTicker(VstDigitalClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        Date d = new Date(ServerTime.getServerTime(clock.getContext()));
        SimpleDateFormat formater = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String time = formater.format(d);
        clock.setText(time);
        clock.invalidate();
        long now = SystemClock.uptimeMillis();
        // schedule the next tick on the next whole second
        long next = now + (1000 - now % 1000);
        // Example: an uptime of 12345 gives 12345 + (1000 - 345) = 13000, and an exact 13000 gives
        // 14000, so a tick never reposts for the same instant.
        clock.handler.postAtTime(clock.tickRunnable, next);
    }
}
