/*
 * Drives VideoActivity under Robolectric against the server that ListScreens readies. The test
 * first fetches the same JSON endpoints the screen loads, so expected titles, counts and menu
 * types come from that data rather than from constants. The main test walks D-pad keys through the
 * menu list and the grid, checking paging, the focus frame, the intents started for a live item
 * and for a game, and the analytics rows in the app's SQLite database. A second test blocks the
 * loader's hot-list call on a latch and swaps SoLoader's static manager, restoring it in finally.
 * A third test checks that a reused adapter cell clears its sex icon.
 */
package com.brivelia.games;

import static com.brivelia.games.ListScreens.BASE;
import static com.brivelia.games.ListScreens.framed;
import static com.brivelia.games.ListScreens.get;
import static com.brivelia.games.ListScreens.idle;
import static com.brivelia.games.ListScreens.press;
import static com.brivelia.games.ListScreens.titles;
import static com.brivelia.games.ListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelia.dev.common.analytics.AnalyticsStore;
import com.brivelia.games.bean.Game;
import com.brivelia.games.bean.GameMenu;
import com.brivelia.games.bean.VideoItem;
import com.brivelia.games.ui.GameVideoAdapter;
import com.brivelia.loader.SoLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** A supplier's live and video lists from a video tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VideoActivityTest {

    /**
     * Application returned by ListScreens.serverReady(); it builds the intents, and its shadow
     * reports the activities the screen starts.
     */
    private Application app;

    /**
     * Runs before each test, so every test gets its own application, and statics such as the
     * analytics store are reset against it.
     */
    @Before
    public void setUp() throws Exception {
        app = ListScreens.serverReady();
        // the analytics store is one per process; this test's records go to this application
        ReflectionHelpers.setStaticField(AnalyticsStore.class, "instance", null);
    }

    /**
     * All steps share one screen and run in order: each key press lands on the focus and selection
     * left by the step before, so moving or dropping a step changes where later keys go.
     */
    @Test
    public void menusListsPagingHeaderFrameClicksAndAnalytics() throws Exception {
        // menus holds the live and video menu arrays, hot the loader's hot channels, all the first
        // 60-item page of the supplier's lives with its total, kart the lives with gameId 4, and
        // games the supplier's game list.
        JSONObject menus = get(BASE + "gamemenu.action?version=1").getJSONObject("data");
        JSONArray hot = get("http://up.vendor-b.example/loader/hotlive?supplierId=QXZB&type=0").getJSONObject("data").getJSONArray("channel");
        JSONObject all = get(BASE + "gamelives.action?topId=QXZB&pageNo=1&pageSize=60&version=1").getJSONObject("data");
        JSONArray kart = get(BASE + "gamelives.action?topId=QXZB&pageNo=1&pageSize=60&gameId=4&version=1").getJSONObject("data").getJSONArray("list");
        JSONArray games = get(BASE + "gamelist.action?topId=QXZB&pageNo=1&pageSize=60&version=1").getJSONObject("data").getJSONArray("list");
        // isLive true starts the screen on the live menus, which is what the first checks expect;
        // supplierId matches the topId in the requests above.
        Intent intent = new Intent(app, VideoActivity.class).putExtra("id", "t2").putExtra("supplierId", "QXZB").putExtra("isLive", true);
        // The window-focus change is delivered after setup, as on a device, before any key is
        // pressed.
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, intent).setup().windowFocusChanged(true).get();
        // The header checks look for the count with a space on each side, so a count of 2 has to
        // appear as " 2 " and is not matched by the 2 inside 12.
        TextView header = screen.findViewById(R.id.itemNo);

        // the live menus; the first, of type hot, shows the loader's hot list
        int liveMenus = menus.getJSONArray("live").length();
        // Menus and grid fill from background loads, so the counts are polled; both must match
        // before the titles are compared.
        waitFor(() -> screen.typeList.getCount() == liveMenus && screen.videoGrid.getCount() == hot.length());
        assertEquals("hot", menu(screen, 0).type);
        assertEquals(titles(hot, "title"), titles(screen.videoGrid.getAdapter()));
        assertTrue(header.getText().toString().contains(" " + hot.length() + " "));

        // the next menu lists the supplier's lives 60 at a time, the count from the server
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        // Menu 1 has an empty id, and the lives it lists come from the request without a gameId,
        // unlike menu 3 further down.
        assertEquals("", menu(screen, 1).id);
        // the chosen menu's name grows, the one left shrinks back
        assertTrue(nameSize(screen, 1) > nameSize(screen, 0));
        List<String> allTitles = titles(all.getJSONArray("list"), "title");
        // Waiting on the titles, not just the count, shows the hot list's rows were replaced and
        // not merely matched in length.
        waitFor(() -> allTitles.equals(titles(screen.videoGrid.getAdapter())));
        assertTrue(header.getText().toString().contains(" " + all.getInt("total") + " "));
        // near the end of the grid the next page is asked for and added
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT from the menu list moves focus into the grid; the setSelection calls below act on
        // the focused grid.
        assertTrue(screen.videoGrid.hasFocus());
        // Row 50 of the 60 loaded rows is near the end, which asks for the next page; the wait
        // then expects exactly total rows, so the server's total must be reached by the pages this
        // selection loads.
        screen.videoGrid.setSelection(50);
        int total = all.getInt("total");
        waitFor(() -> screen.videoGrid.getCount() == total);
        // the focus frame follows the selection
        screen.videoGrid.setSelection(1);
        // The 600 ms idle gives the frame time to move onto the new selection before framed
        // compares the two views.
        idle(600);
        assertTrue(framed(screen.focusImage, screen.videoGrid.getSelectedView()));
        // Item 1 is matched field by field: title, url as link, and isRest true when state is
        // nonzero, so state 2 gives true and state 0 gives false.
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(GamePlayerActivity.class.getName(), player.getComponent().getClassName());
        JSONObject item = all.getJSONArray("list").getJSONObject(1);
        assertEquals(item.getString("title"), player.getStringExtra("title"));
        assertEquals(item.getString("url"), player.getStringExtra("link"));
        assertEquals(item.getInt("state") != 0, player.getBooleanExtra("isRest", false));
        assertTrue(player.getBooleanExtra("isLive", false));

        // LEFT in the grid's left column goes back to the menus; a game's menu lists that game's lives
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(screen.typeList.hasFocus());
        // Two DOWNs from menu 1 reach menu 3, whose id 4 matches the gameId=4 request fetched as
        // kart.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("4", menu(screen, 3).id);
        waitFor(() -> titles(kart, "title").equals(titles(screen.videoGrid.getAdapter())));

        // the video tab: its menus, and the game list opens a game's screen
        screen.videoButton.performClick();
        idle(600);
        assertEquals(menus.getJSONArray("video").length(), screen.typeList.getCount());
        // The game list is the last video menu; it is selected directly after requestFocus rather
        // than by counting key presses.
        int gamesMenu = screen.typeList.getCount() - 1;
        assertEquals("gamelist", menu(screen, gamesMenu).type);
        screen.typeList.requestFocus();
        screen.typeList.setSelection(gamesMenu);
        // Game entries are compared by name, not title, since that is the field the game list
        // carries.
        waitFor(() -> titles(games, "name").equals(titles(screen.videoGrid.getAdapter())));
        assertTrue(header.getText().toString().contains(" " + games.length() + " "));
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GameVideoActivity.class.getName(), opened.getComponent().getClassName());
        // Whichever cell the RIGHT press selected, the Parcelable game must carry the name at that
        // position; the isLive default of true means a missing extra would fail the next check.
        assertEquals(games.getJSONObject(screen.videoGrid.getSelectedItemPosition()).getString("name"), ((Game) opened.getParcelableExtra("game")).name);
        assertFalse(opened.getBooleanExtra("isLive", true));

        // focus went to the grid and back several times: each animator calls its listener once
        assertEquals(1, ((Animator) ReflectionHelpers.getField(screen, "collapseAnimator")).getListeners().size());
        assertEquals(1, ((Animator) ReflectionHelpers.getField(screen, "expandAnimator")).getListeners().size());

        // the menu moves and the clicks were recorded for analytics
        waitFor(() -> records(screen).toString().contains("game_action_list_left")
                && records(screen).toString().contains("game_action_list_item_click"));
    }

    /**
     * The hot-list call is held so that the first menu's request is still pending when the user
     * moves on, and its reply only arrives after the second menu has loaded.
     */
    @Test
    public void aLateHotListLeavesTheNextMenusCounts() throws Exception {
        JSONObject all = get(BASE + "gamelives.action?topId=QXZB&pageNo=1&pageSize=60&version=1").getJSONObject("data");
        List<String> allTitles = titles(all.getJSONArray("list"), "title");
        // Both the class and the instance on SoLoader are replaced; the finally block puts a
        // default Manager back, so later tests get a loader that answers.
        HeldHotList held = new HeldHotList();
        SoLoader.managerClass = HeldHotList.class;
        SoLoader.managerInstance = held;
        try {
            Intent intent = new Intent(app, VideoActivity.class).putExtra("id", "t2").putExtra("supplierId", "QXZB").putExtra("isLive", true);
            VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, intent).setup().windowFocusChanged(true).get();
            // the first menu's hot list is still on its way when the user goes to the next menu
            waitFor(() -> screen.typeList.getCount() > 1 && held.asked);
            press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
            waitFor(() -> allTitles.equals(titles(screen.videoGrid.getAdapter())));
            // After release, a fixed 500 ms real-time sleep gives the loader thread time to return
            // before the counts are checked against the all menu.
            held.release.countDown();
            Thread.sleep(500);
            assertEquals(all.getInt("total"), screen.totalCount);
            assertEquals(all.getInt("totalPages"), screen.totalPages);
        } finally {
            // Counting down again covers a failure before the release; on a latch already at zero
            // it does nothing, and it keeps the loader thread from staying blocked.
            held.release.countDown();
            SoLoader.managerClass = SoLoader.Manager.class;
            SoLoader.managerInstance = new SoLoader.Manager();
        }
    }

    @Test
    public void aCellReusedForAnItemOfNoGivenSexShowsNoSexIcon() {
        // The two items differ only in the fourth constructor argument: item a's cell gets an icon
        // and item b's none.
        GameVideoAdapter adapter = new GameVideoAdapter(app);
        adapter.add(new VideoItem(null, "a", null, 1, "host", -1, "game", "url", 1, 0));
        adapter.add(new VideoItem(null, "b", null, 0, "host", -1, "game", "url", 1, 0));
        // A parent is passed so the cell is inflated with layout params.
        View cell = adapter.getView(0, null, new FrameLayout(app));
        assertNotNull(((ImageView) cell.findViewById(R.id.sex)).getDrawable());
        // The first cell is passed back as convertView, so b is drawn into a's view and must clear
        // the drawable a left there.
        adapter.getView(1, cell, new FrameLayout(app));
        assertNull(((ImageView) cell.findViewById(R.id.sex)).getDrawable());
    }

    /** The loader's manager, whose hot list answers only when the test lets it. */
    public static class HeldHotList extends SoLoader.Manager {
        /**
         * Count 1: a single countDown lets every waiting call through at once.
         */
        final CountDownLatch release = new CountDownLatch(1);
        /**
         * Volatile because it is set on the loader's thread and read by waitFor on the test
         * thread.
         */
        volatile boolean asked;

        @Override
        public String getGamesHotLive_JSON(String supplierId, String type, String usertype) {
            // Set before blocking, so the test can see the request has started while its answer is
            // still held.
            asked = true;
            try {
                release.await();
            } catch (InterruptedException e) {
                // An interrupted wait returns null without asking the real manager.
                return null;
            }
            // Once released, the real manager answers, so the late reply carries real hot-list
            // data.
            return super.getGamesHotLive_JSON(supplierId, type, usertype);
        }
    }

    /**
     * getChildAt indexes visible children, which match adapter positions only while the list is
     * scrolled to its top.
     */
    private static float nameSize(VideoActivity screen, int row) {
        return ((TextView) screen.typeList.getChildAt(row).findViewById(R.id.type_name)).getTextSize();
    }

    private static GameMenu menu(VideoActivity screen, int position) {
        return (GameMenu) screen.typeList.getAdapter().getItem(position);
    }

    /**
     * Returns an empty list while the database file does not exist yet, so waitFor keeps polling
     * instead of failing on open; each call opens read-only and closes after reading.
     */
    private static List<String> records(VideoActivity screen) {
        List<String> out = new ArrayList<>();
        if (!screen.getDatabasePath("analytics.db").exists()) return out;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("analytics.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT data_object FROM analytic", null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        } finally {
            db.close();
        }
        return out;
    }
}
