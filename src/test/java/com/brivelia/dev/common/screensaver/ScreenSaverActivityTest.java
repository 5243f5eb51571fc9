/*
 * Tests ScreenSaverActivity with the poster list from the content server. It covers the slideshow
 * over the two poster views, the fallback to saved posters when the server is down, and the
 * per-url counts written to the analytics store. The list and the images load on background
 * threads, so the helpers take turns sleeping and idling the main looper until the expected state
 * appears. The tests read the activity's imageUrls, slideIndex and slideInterval fields directly
 * and compare them with the list fetched here through posters.
 */
package com.brivelia.dev.common.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.analytics.AnalyticsStore;
import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.dev.common.net.HttpHelper;

import contentserver.ContentServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class ScreenSaverActivityTest {

    /**
     * The activity's list is compared against what this url returns, read directly through
     * posters().
     */
    private static final String POSTERS = "http://cdn.vendor-a.example/api3.0/screensaver.action";

    @Before
    public void startServer() throws Exception {
        ContentServer.ensureStarted();
    }

    @Test
    public void showsTheServersPostersOneAfterAnotherUntilAKeyIsPressed() throws Exception {
        // The expected list is read before the activity starts.
        List<String> posters = posters();
        ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
        ImageView first = saver.findViewById(ViewIds.poster_01);
        ImageView second = saver.findViewById(ViewIds.poster_02);

        // the list and the images come on background threads
        waitForPoster(first);
        assertEquals(posters, saver.imageUrls);
        // slideIndex is 1 once the first poster is up, and 2 once the second is.
        assertEquals(1, saver.slideIndex);
        assertEquals(View.VISIBLE, first.getVisibility());

        // Before the interval passes, the second view has no bitmap yet, so the later wait proves
        // the slide step loaded it.
        assertFalse(second.getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(saver.slideInterval));
        waitForPoster(second);
        assertEquals(2, saver.slideIndex);
        assertEquals(View.VISIBLE, second.getVisibility());
        // Two more seconds let the first poster finish hiding, leaving it GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, first.getVisibility());

        assertFalse(saver.isFinishing());
        // A DPAD_LEFT press is enough to finish the saver.
        saver.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(saver.isFinishing());
    }

    @Test
    public void withTheServerDownShowsTheSavedPosters() throws Exception {
        List<String> posters = posters();
        // A first activity, with the server up, fetches the list. waitForList makes sure it has it
        // before the server stops.
        waitForList(Robolectric.buildActivity(ScreenSaverActivity.class).setup().get());
        ContentServer.stopStarted();
        try {
            // Confirms the fetch really fails, so the list checked below cannot have come from the
            // server.
            assertTrue("the content server is down", TextUtils.isEmpty(HttpHelper.getString(POSTERS)));
            ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
            waitForList(saver);
            assertEquals(posters, saver.imageUrls);
        } finally {
            ContentServer.ensureStarted();
        }
    }

    @Test
    public void reportsEachShownPosterWithItsOwnCount() throws Exception {
        // the analytics store is one per process; this test runs in a new application
        Field store = AnalyticsStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
        String a = "http://posters.example/a.jpg", b = "http://posters.example/b.jpg";
        // a is shown once and b twice, so the report must hold 1 for a and 2 for b, a count per
        // url rather than a total of 3.
        saver.countPosterShown(a);
        saver.countPosterShown(b);
        saver.countPosterShown(b);

        saver.reportPosterCounts();

        Map<String, Integer> counts = reportedCounts(saver);
        // Polls up to 200 times at 50 ms, about 10 s, until both urls appear, since the store
        // writes off the test thread.
        for (int i = 0; i < 200 && !(counts.containsKey(a) && counts.containsKey(b)); i++) {
            Thread.sleep(50);
            counts = reportedCounts(saver);
        }
        assertEquals(Integer.valueOf(1), counts.get(a));
        assertEquals(Integer.valueOf(2), counts.get(b));
    }

    /** url -> count of the screensaver records in the analytics store. */
    private static Map<String, Integer> reportedCounts(Context context) throws Exception {
        Map<String, Integer> counts = new HashMap<>();
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("analytics.db").getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            try (Cursor rows = db.rawQuery("select data_object from analytic", null)) {
                while (rows.moveToNext()) {
                    JSONObject event = new JSONObject(rows.getString(0)).optJSONObject("screensaver");
                    // Records without a screensaver key are skipped. A later record for the same
                    // url overwrites the earlier count.
                    if (event != null) counts.put(event.getString("url"), event.getInt("count"));
                }
            } finally {
                db.close();
            }
        } catch (SQLiteException notYetCreated) {
            // the store creates the file, then its table
        }
        return counts;
    }

    private static void waitForList(ScreenSaverActivity saver) throws InterruptedException {
        // Loops up to 600 times at 50 ms, then returns without failing, so the caller's assertion
        // catches a list that stayed empty.
        for (int i = 0; i < 600 && saver.imageUrls.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Expects a JSON object with a data array of url strings, and returns them in order.
     */
    private static List<String> posters() throws Exception {
        try (InputStream in = new URL(POSTERS).openStream()) {
            String body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            JSONArray data = new JSONObject(body).getJSONArray("data");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                list.add(data.getString(i));
            }
            return list;
        }
    }

    /** The image loader fetches on its own threads: wait until the view shows a bitmap. */
    private static void waitForPoster(ImageView view) throws InterruptedException {
        // Tries up to 600 rounds of 50 ms, then asserts, so a poster that never loads fails here.
        for (int i = 0; i < 600 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }
}
