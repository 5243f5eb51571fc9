/*
 * Plays URLs through VideoView with Robolectric's ShadowMediaPlayer underneath; PlayerHost
 * supplies the activity, the surface and a 60 s media for every URL, with BROKEN failing. setUp
 * logs each prepared, completed and error callback into events and starts playback from
 * onPrepared. Tests that need other media replace the MediaInfo provider before opening a path.
 * The cases cover play, pause, seek and completion, a server-died reopen, which errors reach the
 * listener, the order of info events, the work thread ending when the view leaves its window, and
 * players used before they open. Time advances through PlayerHost's 100 ms steps, each with a
 * short real sleep for the player's threads.
 */
package com.brivelia.player.Media;

import static com.brivelia.player.PlayerHost.BROKEN;
import static com.brivelia.player.PlayerHost.CLIP;
import static com.brivelia.player.PlayerHost.runFor;
import static com.brivelia.player.PlayerHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.player.PlayerHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** A VideoView in an Activity plays a URL through android.media.MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class VideoViewTest {

    /** What the player told its listeners, in order. */
    final List<String> events = new ArrayList<>();
    VideoView videoView;

    @Before
    public void setUp() {
        // A new PlayerHost before each test gives each test a fresh view with its default media
        // provider.
        videoView = new PlayerHost().videoView;
        // Games start playback in onPrepared, as here.
        videoView.setOnPreparedListener(mp -> {
            events.add("prepared");
            videoView.start();
        });
        videoView.setOnCompletionListener(mp -> events.add("completed"));
        videoView.setOnErrorListener((mp, what, extra) -> events.add("error " + what + " " + extra));
        // Returning true takes info events without logging them; the buffering test installs its
        // own logging listener.
        videoView.setOnInfoListener((mp, what, extra, b) -> true);
    }

    @Test
    public void playsPausesSeeksCompletesAndReportsErrors() {
        videoView.setVideoPath(CLIP, null);
        waitFor(() -> videoView.isPlaying());
        assertEquals("[prepared]", events.toString());
        // 60000 is the duration given to MediaInfo; its second argument, 200, is the preparation
        // delay in ms.
        assertEquals(60_000, videoView.getVideoDuration());

        runFor(3_000);
        long position = videoView.getPosition();
        // After 3 s of steps the position may be off by up to 500 ms, allowing for the 100 ms step
        // size.
        assertTrue("position " + position, position >= 2_500 && position <= 3_500);

        videoView.pause();
        waitFor(() -> !videoView.isPlaying());
        runFor(2_000);
        // While paused the position must stay within 300 ms over 2 s of clock time.
        assertEquals(position, videoView.getPosition(), 300);

        // After seeking to 50 s, the remaining 10 s play to completion with no error logged.
        videoView.seekTo(50_000);
        waitFor(() -> Math.abs(videoView.getPosition() - 50_000) < 300);
        videoView.start();
        waitFor(() -> videoView.isPlaying());
        waitFor(() -> events.contains("completed"));
        assertEquals("[prepared, completed]", events.toString());

        videoView.setVideoPath(BROKEN, null);
        waitFor(() -> events.size() == 4);
        // BROKEN still prepares and then fails 5 s in, with what 1 and extra -1010, leaving the
        // view in STATE_ERROR.
        assertEquals("[prepared, completed, prepared, error 1 -1010]", events.toString());
        assertEquals(MediaPlayerControl.STATE_ERROR, videoView.getCurrentState());
    }

    @Test
    public void serverDiedReopensWhereItWasWithoutAnError() {
        int[] opens = {0};
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            MediaInfo info = new MediaInfo(60_000, 200);
            // Only the first open gets an error, what 100 at 10 s; the reopen plays clean, so a
            // second prepare with no error logged shows the view reopened by itself.
            if (opens[0]++ == 0) {
                info.scheduleErrorAtOffset(10_000, 100, 0);
            }
            return info;
        });
        videoView.setVideoPath(CLIP, null);
        waitFor(() -> events.size() == 2);
        assertEquals("[prepared, prepared]", events.toString());
        waitFor(() -> videoView.isPlaying());
        // A position of at least 9.5 s shows the reopen resumed near where the error struck, not
        // from the start.
        assertTrue("position " + videoView.getPosition(), videoView.getPosition() >= 9_500);
    }

    @Test
    public void anEarlyErrorAndAnIoErrorThatKeepsComingReachTheErrorListener() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            MediaInfo info = new MediaInfo(60_000, 200);
            // BROKEN fails once at 1 s with -1010; every other source fails with -1004 once each
            // second until 59 s.
            if (source.equals(DataSource.toDataSource(BROKEN))) {
                info.scheduleErrorAtOffset(1_000, 1, -1010);
            } else {
                for (int t = 1_000; t < 60_000; t += 1_000) {
                    info.scheduleErrorAtOffset(t, 1, -1004);
                }
            }
            return info;
        });
        videoView.setVideoPath(BROKEN, null);
        waitFor(() -> events.size() == 2);
        videoView.setVideoPath(CLIP, null);
        waitFor(() -> events.size() == 7);
        // The early -1010 is passed on after one prepare, while CLIP shows four prepares before
        // its -1004 reaches the listener.
        assertEquals("[prepared, error 1 -1010, prepared, prepared, prepared, prepared, error 1 -1004]",
                events.toString());
    }

    @Test
    public void theEndOfBufferingLeavesOtherQueuedInfoEvents() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            MediaInfo info = new MediaInfo(60_000, 200);
            // Buffering start, 701, comes at 1 s and an 800 is queued 250 ms later.
            info.scheduleInfoAtOffset(1_000, 701, 0);
            info.scheduleInfoAtOffset(1_250, 800, 0);
            return info;
        });
        videoView.setOnInfoListener((mp, what, extra, b) -> events.add("info " + what));
        videoView.setVideoPath(CLIP, null);
        waitFor(() -> events.size() == 6);
        // The second 800 after 702 shows the info queued before the end of buffering is still
        // delivered.
        assertEquals("[prepared, info 701, info 800, info 701, info 702, info 800]", events.toString());
    }

    @Test
    public void leavingTheWindowEndsTheWorkThreadAndComingBackPlays() throws InterruptedException {
        // The work thread belongs to the SurfaceVideoView behind the VideoView; replacing the
        // content view detaches the view, and the thread must end within 2 s.
        SurfaceVideoView surfaceVideoView = (SurfaceVideoView) videoView.getMediaPlayer();
        Thread work = surfaceVideoView.workHandler.getLooper().getThread();
        Activity activity = (Activity) videoView.getContext();
        activity.setContentView(new View(activity));
        work.join(2_000);
        assertFalse(work.isAlive());

        // Reattaching needs the surface created again by hand, as PlayerHost does for a new view,
        // before a path can play.
        activity.setContentView(videoView);
        PlayerHost.createSurface(videoView);
        videoView.setVideoPath(CLIP, null);
        waitFor(() -> videoView.isPlaying());
    }

    @Test
    public void playersAnswerBeforeTheyOpenAndOpenAPathAfterADecodeSwitch() {
        // A SurfaceVideoView that never opened a path is not in playback state, and the decode
        // type and rate can be set on it before it opens.
        SurfaceVideoView surfaceVideoView = new SurfaceVideoView(videoView.getContext());
        assertFalse(surfaceVideoView.isInPlaybackState());
        surfaceVideoView.setDecodeType(SurfaceVideoView.DECODE_TYPE_SOFT);
        surfaceVideoView.setRate(2f);

        VideoPlayerView core = new VideoPlayerView(videoView.getContext());
        core.setOnPreparedListener(mp -> events.add("core prepared"));
        // Decode type 100 is set first; the path is opened only once playState has left IDLE, and
        // must still reach prepared.
        core.setDecodeType(100);
        waitFor(() -> core.playState != PlayState.IDLE);
        core.setVideoPath(CLIP, null);
        waitFor(() -> events.contains("core prepared"));
    }
}
