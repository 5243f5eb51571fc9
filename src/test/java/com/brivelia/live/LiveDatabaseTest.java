/*
 * Checks that LiveDatabase downloads the channel list from the content server into a local SQLite
 * file, and that channels are found by number, against the file stubs/data/channels.json. The
 * expected map keeps only channels with status 1, mapping number to vid and title. updateAndOpen
 * runs three times: a first download, a second call whose stored list opens without a new one, and
 * a call answered with a cut-off body that must leave the stored list as it was.
 */
package com.brivelia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.almefen.remote.IntentLauncher;
import com.brivelia.dev.common.lifecycle.CallbackApplication;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class LiveDatabaseTest {

    @Test
    public void downloadsTheChannelListAndFindsChannelsByNumber() throws Exception {
        ContentServer.ensureStarted();
        Context context = RuntimeEnvironment.getApplication();
        // A TreeMap makes the comparison independent of order and gives lastKey as the highest
        // channel number.
        TreeMap<Integer, String> active = new TreeMap<>();
        JSONArray served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/channels.json")),
                StandardCharsets.UTF_8)).getJSONArray("channels");
        for (int i = 0; i < served.length(); i++) {
            JSONObject ch = served.getJSONObject(i);
            if (ch.getInt("status") == 1) {
                active.put(ch.getInt("num"), ch.getString("vid") + " " + ch.getString("title"));
            }
        }

        // one process a test: the database of an earlier test's app goes
        Field instance = LiveDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // getInstance now builds a new instance for this test's context.
        LiveDatabase db = LiveDatabase.getInstance(context);
        assertTrue(db.updateAndOpen());
        // A file of more than 1 KB shows a database was written, not just an empty file.
        assertTrue(new File(LiveDatabase.getDbPath(context)).length() > 1024);
        assertEquals(active, channels(db));
        db.close();

        // the stored list is as new as the server's: nothing is sent, the stored copy opens
        assertTrue(db.updateAndOpen());
        assertEquals(active, channels(db));
        db.close();

        // The highest active number must map to its vid; 999 is taken to be absent from the list,
        // so the lookup returns null.
        int number = active.lastKey();
        assertEquals(active.get(number).split(" ")[0], IntentLauncher.findChannelId(context, number));
        assertNull(IntentLauncher.findChannelId(context, 999));

        // a download cut off partway leaves the stored list as it was
        ContentServer.stopStarted();
        byte[] stored = Files.readAllBytes(Paths.get(LiveDatabase.getDbPath(context)));
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 80), 0);
        cut.createContext("/list.vst", ex -> {
            // The header promises the full length, but only half the bytes are written before the
            // handler returns, so the client gets a short body.
            ex.sendResponseHeaders(200, stored.length);
            ex.getResponseBody().write(stored, 0, stored.length / 2);
            ex.getResponseBody().flush();
        });
        cut.start();
        try {
            assertTrue(db.updateAndOpen());
        } finally {
            // Stopped in finally so the port is freed even if the check fails.
            cut.stop(0);
        }
        assertEquals(active, channels(db));
        db.close();
    }

    private static TreeMap<Integer, String> channels(LiveDatabase db) {
        TreeMap<Integer, String> found = new TreeMap<>();
        // getLocalChannels returns a raw list, hence the unchecked cast; the entries are built in
        // the same format as the expected map.
        for (LiveChannel ch : (List<LiveChannel>) db.getLocalChannels()) {
            found.put(ch.number, ch.channelId + " " + ch.title);
        }
        return found;
    }
}
