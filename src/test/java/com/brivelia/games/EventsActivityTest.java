/*
 * Drives EventsActivity against the local content server, for a supplier. Each test first fetches
 * the same event list the screen asks for, then compares the screen's list, logos, titles and
 * played URLs with that JSON, so the expectations follow the server data. setUp waits until the
 * stored configuration holds a serverContent value before any screen opens. Keys go through
 * GamePlayerActivityTest.press, and time moves with PlayerHost.runFor, so the full-screen delay
 * and the back-key handling can be stepped through.
 */
package com.brivelia.games;

import static com.brivelia.games.ListScreens.BASE;
import static com.brivelia.games.ListScreens.get;
import static com.brivelia.games.GamePlayerActivityTest.press;
import static com.brivelia.player.PlayerHost.runFor;
import static com.brivelia.player.PlayerHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivelia.player.PlayerHost;
import com.brivelia.player.Media.VideoView;
import com.brivelia.serverconfig.ServerConfigStore;

import contentserver.ContentServer;

import java.io.InputStream;
import java.net.URL;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/** The events of a supplier with their logos and videos, small and full-screen playing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class EventsActivityTest {

    private Application app;

    /**
     * Runs once before the class's tests, so both tests talk to the same started content server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.ensureStarted();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PlayerHost.useMedia();
        // Out of touch mode the D-pad moves focus between views; the second test switches touch
        // mode back on.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // A missing key reads as the empty default, so this keeps polling until the configuration
        // fetch has stored a non-empty serverContent.
        waitFor(() -> !ServerConfigStore.getPreferences(app).getString("serverContent", "").isEmpty());
    }

    @Test
    public void showsTheEventsAndPlaysTheirVideosSmallThenFullScreenAndARestingLiveOneAsRest() throws Exception {
        // Uses the same supplier id the intent passes, so this is the data the screen itself
        // loads.
        JSONArray events = get(BASE + "gameevents.action?topId=YHDJ&version=1").getJSONArray("data");
        JSONArray videos = events.getJSONObject(0).getJSONArray("list");
        EventsActivity screen = open(new Intent(app, EventsActivity.class).putExtra("supplierId", "YHDJ"));

        // The adapter fills asynchronously; once it holds as many videos as the first event's
        // list, the first event has been loaded and selected.
        waitFor(() -> screen.videoSetAdapter.getCount() == videos.length());
        assertEquals(events.length(), screen.typeList.getCount());
        assertEquals(events.getJSONObject(0).getString("eventName"), screen.eventNameView.getText().toString());
        Bitmap logo = image(events.getJSONObject(0).getString("logo"));
        // Polled because the logo arrives through the image loader after the list row already
        // exists.
        waitFor(() -> same(((ImageView) screen.typeList.getChildAt(0).findViewById(R.id.icon)).getDrawable(), logo));
        // the first video plays in the small window
        waitFor(screen::isPlaying);
        // The path is read by reflection from the video view; it must equal the first video's url,
        // showing that the first video was handed to the player.
        assertEquals(videos.getJSONObject(0).getString("url"), ReflectionHelpers.getField(screen.videoView, "videoPath"));
        assertEquals(videos.getJSONObject(0).getString("eventName"), screen.titleView.getText().toString());

        // 10 s without keys: full screen; DOWN shows the side list, BACK hides it
        runFor(10_000);
        assertTrue(screen.isFullScreen);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.playerLayout.getLayoutParams().width);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(View.VISIBLE, screen.rightPanel.getVisibility());
        assertTrue(screen.videoSetList.hasFocus());
        press(screen, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, screen.rightPanel.getVisibility());
        // BACK twice: the small window again
        press(screen, KeyEvent.KEYCODE_BACK);
        // With the panel already hidden, this BACK leaves the player in full screen; only the next
        // BACK shrinks it to the window.
        assertTrue(screen.isFullScreen);
        press(screen, KeyEvent.KEYCODE_BACK);
        assertFalse(screen.isFullScreen);

        // the next event's only video is a live one whose host rests: the rest image, no stream
        assertTrue(screen.typeList.hasFocus());
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        JSONObject resting = events.getJSONObject(1).getJSONArray("list").getJSONObject(0);
        // currentVideo stays null until a video is chosen; testing it first keeps the url
        // comparison from throwing.
        waitFor(() -> screen.currentVideo != null && resting.optString("url").equals(screen.currentVideo.url));
        // Half a second lets the screen settle on the rest image before the check that no stream
        // is playing.
        runFor(500);
        assertEquals(View.VISIBLE, screen.liveRestImage.getVisibility());
        assertFalse(screen.isPlaying());
    }

    @Test
    public void oneBackInFullScreenOnlyWarns() {
        // in touch mode (an air mouse's tap) no view has the focus: keys reach the activity itself
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        EventsActivity screen = open(new Intent(app, EventsActivity.class).putExtra("supplierId", "YHDJ"));
        waitFor(screen::isPlaying);
        // The shared helper reads the full-screen state and the exit hint through these two
        // suppliers, so one check serves several screens.
        AllStarActivityTest.backOnceWarnsTwiceLeavesFullScreen(screen, () -> screen.isFullScreen, () -> screen.exitHintShown);
    }

    /**
     * Package-private and static so other tests can open the screen the same way: built, resumed
     * and given window focus, then the looper is idled and a surface is attached.
     */
    static EventsActivity open(Intent intent) {
        EventsActivity screen = Robolectric.buildActivity(EventsActivity.class, intent).setup().windowFocusChanged(true).get();
        // the player core's callback builds the screen
        shadowOf(Looper.getMainLooper()).idle();
        // Must come after the idle, because the surface view is looked up in the layout that the
        // callback has just built.
        PlayerHost.createSurface((VideoView) screen.findViewById(R.id.surfaceView));
        return screen;
    }

    /**
     * Only a BitmapDrawable is compared; any other drawable, or null while the logo is still
     * loading, returns false so waitFor keeps polling.
     */
    private static boolean same(Drawable drawable, Bitmap expected) {
        if (!(drawable instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        // the middle of the server's pictures is their shape's colour; the loader may scale them down
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
    }

    /**
     * Fetches the picture straight from its URL, outside the app's loader, to get the reference
     * colour; try-with-resources closes the stream whether decoding succeeds or throws.
     */
    private static Bitmap image(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
