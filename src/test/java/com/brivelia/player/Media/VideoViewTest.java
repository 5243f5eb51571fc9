package com.brivelia.player.Media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brivelia.dev.common.lifecycle.CallbackApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** Job 1: a VideoView in an Activity plays a URL through android.media.MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class VideoViewTest {

    static final String CLIP = "http://cdn.vendor-a.example/video/final.mp4";
    static final String BROKEN = "http://cdn.vendor-a.example/video/broken.mp4";

    /** What the player told its listeners, in order. */
    final List<String> events = new ArrayList<>();
    VideoView videoView;

    @Before
    public void setUp() {
        // The host's part: the media behind each URL (60 s clip; the broken one fails 5 s in).
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            MediaInfo info = new MediaInfo(60_000, 200);
            if (source.equals(DataSource.toDataSource(BROKEN))) {
                info.scheduleErrorAtOffset(5_000, 1, -1010);
            }
            return info;
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        videoView = new VideoView(activity);
        activity.setContentView(videoView);
        // Games start playback in onPrepared, as here.
        videoView.setOnPreparedListener(mp -> {
            events.add("prepared");
            videoView.start();
        });
        videoView.setOnCompletionListener(mp -> events.add("completed"));
        videoView.setOnErrorListener((mp, what, extra) -> events.add("error " + what + " " + extra));
        videoView.setOnInfoListener((mp, what, extra, b) -> true);
        // The host's part: the surface is there.
        SurfaceView surface = (SurfaceView) videoView.getChildAt(0);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void playsPausesSeeksCompletesAndReportsErrors() {
        videoView.setVideoPath(CLIP, null);
        waitFor(() -> videoView.isPlaying());
        assertEquals("[prepared]", events.toString());
        assertEquals(60_000, videoView.getVideoDuration());

        runFor(3_000);
        long position = videoView.getPosition();
        assertTrue("position " + position, position >= 2_500 && position <= 3_500);

        videoView.pause();
        waitFor(() -> !videoView.isPlaying());
        runFor(2_000);
        assertEquals(position, videoView.getPosition(), 300);

        videoView.seekTo(50_000);
        waitFor(() -> Math.abs(videoView.getPosition() - 50_000) < 300);
        videoView.start();
        waitFor(() -> videoView.isPlaying());
        waitFor(() -> events.contains("completed"));
        assertEquals("[prepared, completed]", events.toString());

        videoView.setVideoPath(BROKEN, null);
        waitFor(() -> events.size() == 4);
        assertEquals("[prepared, completed, prepared, error 1 -1010]", events.toString());
        assertEquals(MediaPlayerControl.STATE_ERROR, videoView.getCurrentState());
    }

    /** Advances the clock in small steps, letting the player's work thread keep up. */
    static void runFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            step(100);
        }
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            step(100);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static void step(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
