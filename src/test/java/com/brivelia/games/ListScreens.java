package com.brivelia.games;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.Adapter;

import com.brivelia.games.bean.Game;
import com.brivelia.games.bean.TopicItem;
import com.brivelia.games.bean.VideoItem;
import com.brivelia.serverconfig.ServerConfigStore;

import contentserver.ContentServer;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** What the list screens' tests share: the server's answers, keys through the window, waiting. */
final class ListScreens {

    /**
     * The base of the content server's API paths, used to fetch the expected data.
     */
    static final String BASE = "http://cdn.vendor-a.example/api3.0/";

    private ListScreens() {
    }

    /** The content server answers and the app has its server config (the screens' base URL). */
    static Application serverReady() throws Exception {
        ContentServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        // The screens build their URLs from this config, so nothing can open before it is stored.
        waitFor(() -> !ServerConfigStore.getPreferences(app).getString("serverContent", "").isEmpty());
        // a TV is driven by keys: the windows are not in touch mode
        new Instrumentation().setInTouchMode(false);
        return app;
    }

    /** A key as the device delivers it: through the window, where the D-pad moves focus. */
    static void press(Activity activity, int code) {
        long now = SystemClock.uptimeMillis();
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // Both halves are sent; a click on CENTER needs the UP as well as the DOWN.
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        // 600 ms of looper time lets focus moves and the focus frame's animation finish.
        idle(600);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1200 rounds, each of 25 ms real time and 50 ms looper time: about 30 s of wall
        // clock and 60 s of looper time. The sleep lets other threads progress; the idle runs what
        // they posted.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(50);
        }
        // Fails here with a message rather than at a later, unrelated assertion.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static JSONObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // "\\A" makes the whole body a single token; an empty body throws
            // NoSuchElementException.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** The titles (or names) of a server list. */
    static List<String> titles(JSONArray list, String field) {
        List<String> out = new ArrayList<>();
        // optString gives "" for a missing field; an entry that is not an object throws a
        // NullPointerException.
        for (int i = 0; i < list.length(); i++) out.add(list.optJSONObject(i).optString(field));
        return out;
    }

    /** The titles of what an adapter shows. */
    static List<String> titles(Adapter adapter) {
        List<String> out = new ArrayList<>();
        // A null adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Anything that is neither a VideoItem nor a Game is cast to TopicItem, so any other
            // type throws a ClassCastException.
            out.add(item instanceof VideoItem ? ((VideoItem) item).getTitle()
                    : item instanceof Game ? ((Game) item).name : ((TopicItem) item).title);
        }
        return out;
    }

    /** The focus frame sits around the view, by the frame drawable's padding. */
    static boolean framed(View frame, View view) {
        if (frame == null || view == null || frame.getVisibility() != View.VISIBLE) return false;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.graphics.Rect pad = new android.graphics.Rect();
        frame.getBackground().getPadding(pad);
        // Example: a view at (100, 50) with width 200 and padding 8 on every side needs the frame
        // at (92, 42) with width 216. Height is not compared.
        return Math.round(frame.getX()) == at[0] - pad.left && Math.round(frame.getY()) == at[1] - pad.top
                && frame.getWidth() == view.getWidth() + pad.left + pad.right;
    }
}
