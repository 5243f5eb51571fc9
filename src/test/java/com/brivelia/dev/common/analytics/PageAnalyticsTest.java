/*
 * Tests the path of PageAnalytics records: they go into the analytics SQLite table, and
 * AnalyticsTask uploads them to the stats server and then deletes them. Each test resets the store
 * singleton by reflection and runs the task directly. uploadWith reads back what the server
 * received. A unique string built from nanoTime picks this test's upload out of everything the
 * server holds.
 */
package com.brivelia.dev.common.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivelia.dev.common.lifecycle.CallbackApplication;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Page and event records from an Activity are stored, uploaded, then deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class PageAnalyticsTest {

    @Before
    public void startServer() throws Exception {
        // The content server must be up before any task runs, since both the upload and the
        // readback go to it.
        ContentServer.ensureStarted();
        // the store is one per process; each test here runs in a new application
        Field instance = AnalyticsStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void pageAndEventRecordsAreUploadedAndDeleted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // nanoTime makes the event value unique, so findUpload cannot match an upload left by an
        // earlier run.
        String session = "play-" + System.nanoTime();

        // Records are written off the test thread, so waitForRows is needed between the steps. The
        // event first makes one row, and the page end then adds the page record for two.
        PageAnalytics.recordPageStart(activity);
        PageAnalytics.onEvent(activity, "play", session);
        waitForRows(activity, 1);
        PageAnalytics.onPageEnd(activity);
        waitForRows(activity, 2);

        // run is called on the test thread, so the upload and the delete have finished when it
        // returns.
        new AnalyticsTask(activity).run();

        JSONObject upload = findUpload(session);
        JSONArray data = upload.getJSONArray("data");
        // The two rows give two entries in one upload. The page record carries pageName and a
        // positive startTime, and the event record is keyed by its name, play.
        assertEquals(2, data.length());
        String page = activity.getClass().getName();
        boolean sawPage = false;
        for (int i = 0; i < data.length(); i++) {
            JSONObject record = data.getJSONObject(i);
            if (record.has("page")) {
                sawPage = true;
                assertEquals(page, record.getJSONObject("page").getString("pageName"));
                assertTrue(Long.parseLong(record.getJSONObject("page").getString("startTime")) > 0);
            } else {
                assertEquals(page, record.getJSONObject("play").getString("pageName"));
            }
        }
        assertTrue(sawPage);
        assertEquals("com.brivelia.games", upload.getString("packageName"));
        // No rows left shows the task deleted what it sent.
        assertEquals(0, rows(activity));
    }

    @Test
    public void recordsWaitWhileTheNetworkIsDown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String mark = "offline-" + System.nanoTime();
        // The record is stored before the network goes down, so only the connectivity check can
        // keep it from being sent.
        AnalyticsStore.getInstance(activity).saveRecord("{\"mark\":\"" + mark + "\"}");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the manager reports is set to disconnected, not only the active one.
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }

        new AnalyticsTask(activity).run();

        // A null result means no upload containing the mark reached the server.
        assertNull(uploadWith(mark));
    }

    @Test
    public void aStalledUploadDoesNotHoldBackNewRecords() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsStore store = AnalyticsStore.getInstance(activity);
        store.saveRecord("{\"stalled\":1}");
        // Stopping the content server frees the upload address for the socket opened below.
        ContentServer.stopStarted();
        // a server that takes the upload and never answers
        try (ServerSocket server = new ServerSocket(80, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}))) {
            // The task runs on its own thread because its upload blocks. accept returns once the
            // upload connects, and the connection is then held open with no answer.
            new Thread(new AnalyticsTask(activity)).start();
            try (Socket upload = server.accept()) {
                // saveRecord runs on another thread with a 60 s limit. A write blocked behind the
                // stalled upload then fails the test with a timeout instead of hanging it.
                Future<Boolean> saved = Executors.newSingleThreadExecutor().submit(() -> store.saveRecord("{\"later\":1}"));
                assertTrue(saved.get(60, TimeUnit.SECONDS));
            }
        }
    }

    private static JSONObject findUpload(String session) throws Exception {
        JSONObject upload = uploadWith(session);
        if (upload == null) {
            throw new AssertionError("the server received no upload with " + session);
        }
        return upload;
    }

    /**
     * Fetches every upload the server has stored as a JSON array and searches it from the end, so
     * the newest upload containing the mark wins. Returns null if none matches.
     */
    static JSONObject uploadWith(String mark) throws Exception {
        try (InputStream in = new URL("http://stats-server.example/userdata/total.do").openStream()) {
            // The "\\A" delimiter makes next return the whole response body as one token.
            JSONArray all = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = all.length() - 1; i >= 0; i--) {
                if (all.getJSONObject(i).toString().contains(mark)) {
                    return all.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private static long rows(Activity activity) {
        // The database is opened read-only, so counting never creates the file. A missing file or
        // table throws SQLiteException, which waitForRows catches and retries.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("analytics.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, "analytic");
        } finally {
            db.close();
        }
    }

    /**
     * Polls up to 1500 times at 20 ms, about 30 s, and throws AssertionError if fewer than count
     * rows have appeared by then.
     */
    private static void waitForRows(Activity activity, int count) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            try {
                if (rows(activity) >= count) {
                    return;
                }
            } catch (SQLiteException notYetCreated) {
                // the store creates the file, then its table
            }
            Thread.sleep(20);
        }
        throw new AssertionError("records not stored");
    }
}
