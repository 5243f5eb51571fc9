/*
 * Drives a SeekController through a ControllerManager over a VideoView that is already playing,
 * pressing keys the way a remote would. setUp builds the host, waits for playback, then registers
 * the controller under the name that Keys shows on LEFT or RIGHT. The tests send key events first
 * to the video view to open the panel, then to the panel's own view to step, pause and close it,
 * moving time forward with runFor and polling with waitFor.
 */
package com.brivelia.player.controller;

import static com.brivelia.player.PlayerHost.CLIP;
import static com.brivelia.player.PlayerHost.runFor;
import static com.brivelia.player.PlayerHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.player.PlayerHost;
import com.brivelia.player.ViewIds;
import com.brivelia.player.Media.VideoView;
import com.brivelia.player.api.ExtendedPlayerControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The seek panel over a playing video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class SeekControllerTest {

    /**
     * Rebuilt by setUp before each test, so no panel state carries over from one test to the next.
     */
    VideoView videoView;
    SeekController seek;
    ControllerManager keys;

    /** The games' player screen as the controllers see it: the video, its title, quality and site. */
    static class Screen implements ExtendedPlayerControl {
        final VideoView videoView;
        Screen(VideoView videoView) { this.videoView = videoView; }
        public long getCurrentPosition() { return videoView.getPosition(); }
        public long getDuration() { return videoView.getVideoDuration(); }
        public int getBufferPercentage() { return 0; }
        public boolean isPlaying() { return videoView.isPlaying(); }
        public void start() { videoView.start(); }
        public void pause() { videoView.pause(); }
        /**
         * Always reports success, whatever the view does with the position.
         */
        public boolean seekTo(int position) { videoView.seekTo(position); return true; }
        public CharSequence getVideoTitle() { return "Spring Cup final"; }
        public int getDownloadSpeed() { return 512; }
        public String getSource() { return null; }
        /**
         * Only info types 3 and 4 have values; every other type gives null. The 2 returned for
         * type 4 is the index that PlatformIconHelperTest maps to 高清, the quality the panel is
         * asserted to show.
         */
        public Object getInfo(int type) { return type == 3 ? "youku" : type == 4 ? Integer.valueOf(2) : null; }
        public String getPlatformLabel(int type, Object info) { return null; }
        public String getPlatformLogoUrl(String platform) { return null; }
    }

    /** The games' key handler: LEFT/RIGHT open the seek panel. */
    static class Keys extends ControllerManager {
        Keys(Context context) { super(context); }

        @Override
        public boolean onKeyEvent(KeyEvent event) {
            int key = event.getKeyCode();
            // Only the DOWN half of LEFT or RIGHT opens the panel; the UP half and every other key
            // return false, so one call of press() shows it once.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && (key == KeyEvent.KEYCODE_DPAD_LEFT || key == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                show("seekController");
                return true;
            }
            return false;
        }
    }

    @Before
    public void setUp() {
        PlayerHost host = new PlayerHost();
        videoView = host.videoView;
        // Set before the path, so playback starts whenever preparation completes.
        videoView.setOnPreparedListener(mp -> videoView.start());
        videoView.setVideoPath(CLIP, null);
        // Controllers are wired only once the video plays, so every test starts from a playing
        // clip.
        waitFor(() -> videoView.isPlaying());
        keys = new Keys(host.activity);
        keys.setVideoView(videoView);
        seek = new SeekController(host.activity, new Screen(videoView));
        keys.addController("seekController", seek);
    }

    @Test
    public void seeksInStepsPausesAndHides() {
        // Sent to the video view, where the manager's Keys handler opens the panel; runFor gives
        // it time to show.
        press(videoView, KeyEvent.KEYCODE_DPAD_RIGHT);
        runFor(200);
        assertTrue(seek.isVisible());
        View panel = seek.getView();
        assertEquals("Spring Cup final", text(panel, ViewIds.seek_info_name));
        assertEquals("高清", text(panel, ViewIds.seek_info_quality));
        assertEquals("00:01:00", text(panel, ViewIds.seek_info_duration));

        // two steps of 20 s from about 0:00, shown on the thumb, sought once after the pause
        press(panel, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(panel, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("00:00:40", ReflectionHelpers.getField(seek.thumb, "text"));
        // Stepping has only moved the thumb so far: the video is still near its start.
        assertTrue(videoView.getPosition() < 2_000);
        runFor(600);
        // After 600 ms without keys the position lands within 1 s of 40 000 ms.
        waitFor(() -> Math.abs(videoView.getPosition() - 40_000) < 1_000);

        // OK pauses and shows the pause badge and ad panel; OK again plays on
        press(panel, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> !videoView.isPlaying());
        assertEquals(View.VISIBLE, panel.findViewById(ViewIds.seek_control_pause).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(ViewIds.seek_control_extend).getVisibility());
        // 12 s is longer than the 10 s auto-hide checked below, so a paused panel outlasts it.
        runFor(12_000);
        assertTrue("paused panel stays", seek.isVisible());
        press(panel, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> videoView.isPlaying());
        assertEquals(View.GONE, panel.findViewById(ViewIds.seek_control_pause).getVisibility());

        // hides after 10 s without keys
        runFor(9_000);
        assertTrue(seek.isVisible());
        // Visible after 9 s and gone by 10.5 s since the last press, which brackets the hide
        // delay.
        runFor(1_500);
        assertFalse(seek.isVisible());

        // and on BACK
        press(videoView, KeyEvent.KEYCODE_DPAD_LEFT);
        runFor(200);
        assertTrue(seek.isVisible());
        // BACK hides the panel at once, with no runFor between press and check.
        press(panel, KeyEvent.KEYCODE_BACK);
        assertFalse(seek.isVisible());
    }

    @Test
    public void leavingThePlayerHidesTheShownPanel() {
        press(videoView, KeyEvent.KEYCODE_DPAD_RIGHT);
        runFor(200);
        assertTrue(seek.isVisible());
        // the player's view leaves the window, which unlocks its manager
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        assertFalse(keys.isLocked());
        assertFalse(seek.isVisible());
        // Checks the panel's handler queue directly, since a stopped timer leaves nothing to see
        // in the view.
        assertFalse("1 s refresh stopped", seek.handler.hasMessages(17));
    }

    /**
     * Sends DOWN then UP, as one press of a remote key; handlers that act only on DOWN react once.
     */
    static void press(View target, int keyCode) {
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the panel
     * lacks it.
     */
    static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }
}
