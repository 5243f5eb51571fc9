/*
 * Checks that SoketSpeedService turns the rise in total received bytes over one second into a
 * speed in KB, which GamePlayerActivity then gives back through getDownloadSpeed. The test fixes
 * the byte counter and starts the player and the service. It then raises the counter by 300 * 1024
 * bytes and moves the main looper forward one second.
 */
package com.brivelia.dev.common.bgtask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivelia.games.GamePlayerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTrafficStats;

/** The download speed the service measures each second reaches a player screen. */
@RunWith(RobolectricTestRunner.class)
public class SoketSpeedServiceTest {

    @Test
    public void theMeasuredSpeedReachesThePlayerScreen() {
        // Gives any media source a 60 s duration and a 200 ms preparation delay, so the player can
        // open the link without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 200));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GamePlayerActivity.class)
                .putExtra("link", "http://cdn.vendor-a.example/video/1.mp4").putExtra("title", "Final");
        ActivityController<GamePlayerActivity> player = Robolectric.buildActivity(GamePlayerActivity.class, open).create();
        ShadowTrafficStats.setTotalRxBytes(5_000_000);
        ServiceController<SoketSpeedService> speed = Robolectric.buildService(SoketSpeedService.class).create();
        try {
            // This first idle lets the service take its baseline reading of 5,000,000 bytes before
            // the counter moves.
            shadowOf(Looper.getMainLooper()).idle();
            // 300 KB arrive within the next second
            ShadowTrafficStats.setTotalRxBytes(5_000_000 + 300 * 1024);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // 307,200 bytes in one second, divided by 1024, gives 300.
            assertEquals(300, player.get().getDownloadSpeed());
        } finally {
            // Both are destroyed in finally, so neither is left running if the assertion fails.
            speed.destroy();
            player.destroy();
        }
    }
}
