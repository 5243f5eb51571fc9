package com.brivelia.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brivelia.player.Media.VideoView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * An Activity showing a VideoView, with the host's part done: MediaPlayer knows the media behind
 * the test URLs (60 s each; BROKEN fails 5 s in) and the surface is created.
 */
public class PlayerHost {

    public static final String CLIP = "http://cdn.vendor-a.example/video/final.mp4";
    public static final String BROKEN = "http://cdn.vendor-a.example/video/broken.mp4";

    public final Activity activity;
    public final VideoView videoView;

    public PlayerHost() {
        useMedia();
        // useMedia runs first so the media provider is set before the VideoView opens any source.
        // Tests may replace it afterwards.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        videoView = new VideoView(activity);
        activity.setContentView(videoView);
        createSurface(videoView);
    }

    /** The host's media: every source plays for 60 s; BROKEN fails 5 s in. */
    public static void useMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // 60 s duration and a 200 ms preparation delay, per ShadowMediaPlayer.MediaInfo.
            MediaInfo info = new MediaInfo(60_000, 200);
            if (source.equals(DataSource.toDataSource(BROKEN))) {
                // The error has what 1 and extra −1010, the pair VideoViewTest expects from
                // BROKEN.
                info.scheduleErrorAtOffset(5_000, 1, -1010);
            }
            return info;
        });
    }

    /** The device's part: the surface of the VideoView's SurfaceView is created. */
    public static void createSurface(VideoView videoView) {
        // The VideoView's first child must be its SurfaceView.
        SurfaceView surface = (SurfaceView) videoView.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Robolectric never creates a surface, so its callbacks are invoked by hand.
            callback.surfaceCreated(holder);
        }
    }

    /** Advances the clock in small steps, letting the player's threads keep up. */
    public static void runFor(long millis) {
        // Time advances in whole 100 ms steps, so 250 runs three steps, which is 300 ms.
        for (long t = 0; t < millis; t += 100) {
            step();
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        // Up to 1000 steps is 100 s of looper time. The condition is checked again afterwards, so
        // a timeout fails with a message.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            step();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            // The short real sleep lets the player's background threads, which run in real time,
            // post to the main looper.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
