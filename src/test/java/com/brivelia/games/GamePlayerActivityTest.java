/*
 * Opens GamePlayerActivity with an intent that carries a title, CLIP as the link, and the live and
 * rest flags, then attaches a surface through PlayerHost. The first test gives Robolectric's
 * ShadowMediaPlayer a clip with a scheduled stall. It then watches the progress bar and the
 * playing position, and works the seek panel and the volume popup with keys. The second test
 * checks the rest image and the two-step BACK exit. The two press helpers send a down/up key pair
 * through a window's view root, either the activity's or a popup's. EventsActivityTest also uses
 * them.
 */
package com.brivelia.games;

import static com.brivelia.player.PlayerHost.CLIP;
import static com.brivelia.player.PlayerHost.runFor;
import static com.brivelia.player.PlayerHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivelia.player.PlayerHost;
import com.brivelia.player.ViewIds;
import com.brivelia.player.Media.VideoView;
import com.brivelia.player.controller.SeekController;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The full-screen player of one live or on-demand item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GamePlayerActivityTest {

    private Application app;

    /**
     * Starts the content server once for the class; the tests here play CLIP, whose media info the
     * first test registers with the shadow player.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.ensureStarted();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PlayerHost.useMedia();
    }

    @Test
    public void playsTheItemShowsBufferingSeeksAndShowsVolumeAndSpeed() {
        // the stream stalls 5 s in for 2 s
        MediaInfo media = new MediaInfo(60_000, 200);
        // The MediaInfo built above is a 60 s clip with a 200 ms preparation delay; from 5 s into
        // it, the player stalls for 2 s, which leaves room for the 20 s seek later on.
        media.scheduleBufferUnderrunAtOffset(5_000, 2_000);
        // Registered under CLIP before the activity opens, so the shadow player finds this info
        // when the link is set as its data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), media);
        GamePlayerActivity player = open(false, false);
        VideoView video = (VideoView) player.findViewById(R.id.surfaceView);
        View progress = player.findViewById(R.id.progressBar);
        // Shown while the player prepares, before playback starts.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(video::isPlaying);
        // the item's link, through the loader's manager
        assertEquals(CLIP, ReflectionHelpers.getField(video, "videoPath"));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.img_live_rest).getVisibility());
        // Polls until the progress bar comes back; a position of at least 4.5 s shows that this is
        // the scheduled stall at 5 s and not the start-up indicator, with half a second left for
        // polling steps.
        waitFor(() -> progress.getVisibility() == View.VISIBLE);
        assertTrue(video.getPosition() >= 4_500);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // A second of play after the stall gives the seek a running position to start from.
        runFor(1_000);

        // RIGHT opens the seek panel, RIGHT there seeks 20 s on
        app.sendBroadcast(new Intent("myvst.intent.action.Speed_Changed_BROADCAST").putExtra("SPEED", 345));
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeekController seek = player.seekController;
        assertTrue(seek.isVisible());
        View panel = seek.getView();
        assertEquals("Best plays week 1", text(panel, ViewIds.seek_info_name));
        assertEquals("345KB/S", text(panel, ViewIds.seek_info_speed));
        // The position just before the seek, as the base for the 20 s jump.
        long before = video.getPosition();
        // The seek panel is a popup window, so the key goes to the popup's own view root and not
        // the activity's.
        press(shadowOf(app).getLatestPopupWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        runFor(1_000);
        // Expected before + 21 s with 1 s tolerance: the 20 s jump plus roughly the second of play
        // during runFor; from 8_000, any value from 28_000 to 30_000 passes.
        assertEquals(before + 21_000, video.getPosition(), 1_000);
        press(shadowOf(app).getLatestPopupWindow(), KeyEvent.KEYCODE_BACK);
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());

        // MENU opens the volume controller, RIGHT there turns the music up; it hides after 10 s
        press(player, KeyEvent.KEYCODE_MENU);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Set to a known 7, so that one RIGHT step gives exactly 8 both in the stream volume and
        // in the popup's seek bar.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        press(popup, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(8, ((SeekBar) popup.getContentView().findViewById(ViewIds.volume_seek)).getProgress());
        runFor(10_000);
        assertFalse(popup.isShowing());
    }

    @Test
    public void aRestingLiveItemShowsTheRestImageAndBackTwiceLeaves() {
        // in touch mode (an air mouse's tap) no view has the focus: keys reach the activity itself
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        GamePlayerActivity player = open(true, true);
        // One second leaves time for any preparation; the hidden progress bar and the stopped
        // video then show that the rest case starts no stream.
        runFor(1_000);
        assertEquals(View.VISIBLE, player.findViewById(R.id.img_live_rest).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
        assertFalse(((VideoView) player.findViewById(R.id.surfaceView)).isPlaying());

        // BACK once warns, twice leaves
        press(player, KeyEvent.KEYCODE_BACK);
        // The first BACK only sets exitPending and leaves the activity running.
        assertTrue(player.exitPending);
        assertFalse(player.isFinishing());
        press(player, KeyEvent.KEYCODE_BACK);
        assertTrue(player.isFinishing());
    }

    /**
     * isRest and isLive choose the rest or live path on the screen; title and link name what is
     * shown and played. The looper is idled before the surface is attached, because the screen is
     * built only by that callback.
     */
    private GamePlayerActivity open(boolean isRest, boolean isLive) {
        Intent intent = new Intent(app, GamePlayerActivity.class).putExtra("isRest", isRest).putExtra("isLive", isLive)
                .putExtra("title", "Best plays week 1").putExtra("link", CLIP);
        GamePlayerActivity player = Robolectric.buildActivity(GamePlayerActivity.class, intent).setup().windowFocusChanged(true).get();
        // the player core's callback builds the screen
        shadowOf(Looper.getMainLooper()).idle();
        PlayerHost.createSurface((VideoView) player.findViewById(R.id.surfaceView));
        return player;
    }

    /** A key as the device delivers it: through the activity's window, where the D-pad moves focus. */
    static void press(Activity activity, int code) {
        long now = SystemClock.uptimeMillis();
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // Sent through ViewRootImpl and not straight to the activity, so the focus search and the
        // focused views' key handling run as they do on a device.
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        // Both events share one timestamp; the 100 ms after them lets the screen handle the key
        // and any work it posts.
        runFor(100);
    }

    /** A key in the shown controller: its popup is the window that has the focus then. */
    static void press(PopupWindow popup, int code) {
        View window = popup.getContentView().getRootView();
        // Focus is given once, through the shadow view root and only if missing, so key handling
        // inside the popup sees a focused window.
        if (!window.hasWindowFocus()) ((ShadowViewRootImpl) Shadow.extract(window.getViewRootImpl())).callWindowFocusChanged(true);
        long now = SystemClock.uptimeMillis();
        window.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        window.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        runFor(100);
    }

    /**
     * Casts without a check: the id must name a TextView inside the given panel.
     */
    static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }
}
