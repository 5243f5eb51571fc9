/*
 * Tests the player screens' error paths. An unplayable link given to GamePlayerActivity must bring
 * up the MessageToast dialog with the player_error text. EventsActivity for a supplier without
 * events, and AllStarActivity for a star whose league has none, must keep empty lists, empty
 * titles and no playback. Those two screens are also given key presses and 11 s of run time. setUp
 * prepares the player host, clears the shared toast and waits for the server config.
 */
package com.brivelia.games;

import static com.brivelia.games.GamePlayerActivityTest.press;
import static com.brivelia.player.PlayerHost.BROKEN;
import static com.brivelia.player.PlayerHost.runFor;
import static com.brivelia.player.PlayerHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.dev.common.widget.MessageToast;
import com.brivelia.games.bean.GameStar;
import com.brivelia.player.PlayerHost;
import com.brivelia.player.Media.VideoView;
import com.brivelia.serverconfig.ServerConfigStore;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The player screens' error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayerScreensErrorsTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.ensureStarted();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PlayerHost.useMedia();
        // the toast dialog is process-wide; an earlier test's may still count as shown
        ReflectionHelpers.setStaticField(MessageToast.class, "toastRef", null);
        waitFor(() -> !ServerConfigStore.getPreferences(app).getString("serverContent", "").isEmpty());
    }

    @Test
    public void anUnplayableStreamShowsThePlayerErrorMessage() {
        Intent intent = new Intent(app, GamePlayerActivity.class).putExtra("isRest", false).putExtra("isLive", false)
                .putExtra("title", "Broken").putExtra("link", BROKEN);
        GamePlayerActivity player = Robolectric.buildActivity(GamePlayerActivity.class, intent).setup().get();
        // Runs the work that setup posted before the surface is handed to the player.
        shadowOf(Looper.getMainLooper()).idle();
        // The error dialog is awaited only after the screen's VideoView gets its surface.
        PlayerHost.createSurface((VideoView) player.findViewById(R.id.surfaceView));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog toast = ShadowDialog.getLatestDialog();
        // The toast's message is the first child of the dialog's content view, and its text is
        // compared with the player_error string.
        ViewGroup content = (ViewGroup) toast.findViewById(android.R.id.content);
        assertEquals(app.getString(R.string.player_error), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyListsShowNothingAndKeysAndTimeDoNoHarm() {
        // a supplier without events
        EventsActivity events = EventsActivityTest.open(new Intent(app, EventsActivity.class).putExtra("supplierId", "NONE"));
        // One second to load, then MENU among the D-pad keys, then eleven seconds for any delayed
        // work on the screen to run before its state is read.
        runFor(1_000);
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MENU}) {
            press(events, key);
        }
        runFor(11_000);
        assertEquals(0, events.typeList.getCount());
        assertEquals(0, events.videoSetList.getCount());
        assertEquals("", events.titleView.getText().toString());
        assertEquals(View.GONE, events.liveRestImage.getVisibility());
        // The screen must be neither in full screen nor playing, since there was nothing to play.
        assertFalse(events.isFullScreen || events.isPlaying());

        // a league without stars
        GameStar star = new GameStar("s9", "Nobody", 0, null, null, "NONE", null);
        AllStarActivity stars = AllStarActivityTest.open(new Intent(app, AllStarActivity.class).putExtra("star", star));
        runFor(1_000);
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MENU}) {
            press(stars, key);
        }
        runFor(11_000);
        assertEquals(0, stars.typeListView.getCount());
        assertEquals(0, stars.videoListView.getCount());
        assertTrue(stars.titleView.getText().length() == 0);
        // As with the events screen, an empty league must leave it neither in full screen nor
        // playing.
        assertFalse(stars.isFullscreen || stars.isPlaying());
    }
}
