/*
 * Tests AllStarActivity in a 1280x720 landscape configuration, fetching the same star list and
 * star videos the screen loads so asserts compare counts, names and URLs. open builds the
 * activity, idles the looper so the player core's callback builds the screen, then creates the
 * video surface through PlayerHost. runFor and waitFor from PlayerHost advance time and poll, and
 * press sends keys. The main test walks the small window, full screen after 10 s without keys, the
 * side list, the seek and volume controllers, and BACK. backOnceWarnsTwiceLeavesFullScreen takes
 * suppliers for its flags rather than reading AllStarActivity fields.
 */
package com.brivelia.games;

import static com.brivelia.games.GamePlayerActivityTest.press;
import static com.brivelia.games.ListScreens.BASE;
import static com.brivelia.games.ListScreens.get;
import static com.brivelia.player.PlayerHost.runFor;
import static com.brivelia.player.PlayerHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivelia.games.bean.GameStar;
import com.brivelia.player.PlayerHost;
import com.brivelia.player.ViewIds;
import com.brivelia.player.Media.VideoView;
import com.brivelia.serverconfig.ServerConfigStore;

import contentserver.ContentServer;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/** A star's screen: the stars, the star's info and videos, small and full-screen playing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AllStarActivityTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Once per class, before any test fetches from the server.
        ContentServer.ensureStarted();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PlayerHost.useMedia();
        // a TV: no touch mode, windows focus their first focusable view after their first layout
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // the screen's base URL comes with the server config, loaded in the background
        waitFor(() -> !ServerConfigStore.getPreferences(app).getString("serverContent", "").isEmpty());
    }

    @Test
    public void showsTheStarsInfoAndVideosAndPlaysThemSmallThenFullScreen() throws Exception {
        // Expected values come from the same endpoints the screen calls, not constants; the first
        // star's starid drives the video query.
        JSONArray stars = get(BASE + "gamestars.action?topId=YHDJ&version=1").getJSONArray("data");
        JSONObject first = stars.getJSONObject(0);
        JSONArray videos = get(BASE + "gamestarinfo.action?topId=YHDJ&starId=" + first.getString("starid")
                + "&pageNo=1&pageSize=60&version=1").getJSONObject("data").getJSONArray("list");
        // as the home screen's star tile hands it over
        GameStar star = new GameStar(first.getString("starid"), first.getString("starname"), 0, first.getString("img"), null, "YHDJ", null);
        AllStarActivity screen = open(new Intent(app, AllStarActivity.class).putExtra("star", star));

        // The adapter reaching the list's length shows that the video load has finished.
        waitFor(() -> screen.videoAdapter.getCount() == videos.length());
        assertEquals(stars.length(), screen.typeListView.getCount());
        assertEquals(first.getString("starname"), text(screen.starView, R.id.name));
        // The title line joins age, role and adept with two spaces between each.
        assertEquals(first.getInt("age") + "  " + first.getString("role") + "  " + first.getString("adept"), text(screen.starView, R.id.title));
        // the first video plays in the small window
        waitFor(screen::isPlaying);
        // videoPath is read by reflection from the VideoView to check which URL was handed to the
        // player.
        assertEquals(videos.getJSONObject(0).getString("url"), ReflectionHelpers.getField(screen.videoView, "videoPath"));
        assertEquals(videos.getJSONObject(0).getString("title"), screen.titleView.getText().toString());
        assertFalse(screen.isFullscreen);

        // 10 s without keys: full screen
        runFor(10_000);
        assertTrue(screen.isFullscreen);
        // Full screen means the surface layout spans the width and the right panel is invisible.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.surfaceLayout.getLayoutParams().width);
        assertEquals(View.INVISIBLE, screen.rightPanel.getVisibility());

        // DOWN shows the side list; the second (on-demand) video is chosen there
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(View.VISIBLE, screen.rightPanel.getVisibility());
        // The first DOWN shows the panel and gives the video list the focus; the next DOWN moves
        // to the second item and CENTER plays it.
        assertTrue(screen.videoListView.hasFocus());
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        // optJSONObject and optString yield an empty string when there is no second video, so the
        // wait would time out instead of throwing.
        waitFor(() -> videos.optJSONObject(1).optString("url").equals(ReflectionHelpers.getField(screen.videoView, "videoPath")));
        waitFor(screen::isPlaying);
        press(screen, KeyEvent.KEYCODE_BACK);
        // BACK here only hides the side panel.
        assertEquals(View.INVISIBLE, screen.rightPanel.getVisibility());

        // the seek and volume controllers, as in the player
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(screen.seekController.isVisible());
        long before = screen.videoView.getPosition();
        // Keys go to the controller's popup window, which holds the focus while it shows.
        press(shadowOf(app).getLatestPopupWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        runFor(1_000);
        // One RIGHT in the controller plus the 1 s runFor must leave the position within 1000 ms
        // of 21000 ms past the earlier one.
        assertEquals(before + 21_000, screen.videoView.getPosition(), 1_000);
        press(shadowOf(app).getLatestPopupWindow(), KeyEvent.KEYCODE_BACK);
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        press(screen, KeyEvent.KEYCODE_MENU);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // MENU opens a popup that is recognised as the volume controller by its volume_seek view.
        assertTrue(popup.isShowing() && popup.getContentView().findViewById(ViewIds.volume_seek) != null);
        runFor(10_000);

        // BACK twice: the small window again; a click on it: full screen
        press(screen, KeyEvent.KEYCODE_BACK);
        assertTrue(screen.isFullscreen);
        press(screen, KeyEvent.KEYCODE_BACK);
        assertFalse(screen.isFullscreen);
        // Leaving full screen brings back the right panel that full screen had hidden.
        assertEquals(View.VISIBLE, screen.rightPanel.getVisibility());
        screen.videoView.performClick();
        assertTrue(screen.isFullscreen);
    }

    @Test
    public void oneBackInFullScreenOnlyWarns() throws Exception {
        // in touch mode (an air mouse's tap) no view has the focus: keys reach the activity itself
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        JSONObject first = get(BASE + "gamestars.action?topId=YHDJ&version=1").getJSONArray("data").getJSONObject(0);
        GameStar star = new GameStar(first.getString("starid"), first.getString("starname"), 0, first.getString("img"), null, "YHDJ", null);
        AllStarActivity screen = open(new Intent(app, AllStarActivity.class).putExtra("star", star));
        waitFor(screen::isPlaying);
        // The suppliers read the fields at each call, so the helper's asserts see the state after
        // each key.
        backOnceWarnsTwiceLeavesFullScreen(screen, () -> screen.isFullscreen, () -> screen.exitPending);
    }

    /** Full screen after 10 s without keys: BACK once only warns, twice leaves full screen. */
    static void backOnceWarnsTwiceLeavesFullScreen(Activity screen, BooleanSupplier fullScreen, BooleanSupplier warned) {
        runFor(10_000);
        assertTrue(fullScreen.getAsBoolean());
        press(screen, KeyEvent.KEYCODE_BACK);
        // After one BACK the warning flag is set and full screen still holds.
        assertTrue(warned.getAsBoolean() && fullScreen.getAsBoolean());
        press(screen, KeyEvent.KEYCODE_BACK);
        assertFalse(fullScreen.getAsBoolean());
    }

    static AllStarActivity open(Intent intent) {
        // Giving the window focus with touch mode off lets its first focusable view take the
        // focus.
        AllStarActivity screen = Robolectric.buildActivity(AllStarActivity.class, intent).setup().windowFocusChanged(true).get();
        // the player core's callback builds the screen
        shadowOf(Looper.getMainLooper()).idle();
        // The surface is created only after the idle, once the callback has built the view that
        // holds it.
        PlayerHost.createSurface((VideoView) screen.findViewById(R.id.surfaceView));
        return screen;
    }

    static String text(View parent, int id) {
        // The view under id must be a TextView, or the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
