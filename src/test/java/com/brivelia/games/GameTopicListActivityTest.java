/*
 * Tests GameTopicListActivity's PageScrollGridView with the ListScreens helpers for server
 * readiness, fetching, key presses, idling and the focus-frame check. The first test loads the
 * first page and follows the selection and the focus frame. It scrolls by pages, has the grid
 * fetch the next page at the end, and then drags the grid by touch. The second test points the
 * shared server configuration at a socket that never answers. It then checks that tearing the
 * activity down while a page fetch waits does not block.
 */
package com.brivelia.games;

import static com.brivelia.games.ListScreens.framed;
import static com.brivelia.games.ListScreens.get;
import static com.brivelia.games.ListScreens.idle;
import static com.brivelia.games.ListScreens.press;
import static com.brivelia.games.ListScreens.titles;
import static com.brivelia.games.ListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.games.widget.PageScrollGridView;
import com.brivelia.serverconfig.model.ServerConfigEntity;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The topic grid, reached through its manifest entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GameTopicListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Before each test, blocks until the shared content server and the stored configuration
        // are ready.
        ListScreens.serverReady();
    }

    @Test
    public void topicsComePageByPageWhileTheGridScrollsByPagesWithTheFocusFrame() throws Exception {
        // The page the screen asks for first; checking its code here makes a server failure show
        // at this point instead of as a missing count later.
        JSONObject first = get("http://cdn.vendor-a.example/api/gametopics.action?topId=YHDJ&pageNo=1&pageSize=60");
        assertEquals("10440001", first.getString("code"));
        GameTopicListActivity screen = Robolectric.buildActivity(GameTopicListActivity.class).setup().windowFocusChanged(true).get();
        PageScrollGridView grid = screen.topicGrid;

        // an accepted page gives the twenty test topics the screen's loader makes
        waitFor(() -> screen.topicAdapter.getCount() == 20);
        List<String> made = new ArrayList<>();
        // The expected titles are a fixed prefix numbered 1 to 20, the topics the screen's loader
        // makes and not names taken from the server's JSON.
        for (int i = 1; i <= 20; i++) made.add("专题测试" + i);
        assertEquals(made, titles(screen.topicAdapter));
        String header = ((TextView) screen.findViewById(R.id.title)).getText().toString();
        // The spaces around the number keep a total of 20 from matching inside, say, 120.
        assertTrue(header, header.contains(" " + first.getJSONObject("data").getInt("total") + " "));

        // the focus frame follows the selection; DOWN in the last visible row scrolls a page
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        // From position 0, one DOWN lands on the first cell of the second row, whose index equals
        // the column count.
        assertEquals(grid.getNumColumns(), grid.getSelectedItemPosition());
        assertTrue(framed(decor.getChildAt(decor.getChildCount() - 1), ((ViewGroup) grid.getSelectedView()).getChildAt(0)));
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        // A page is the visible rows times the columns; with 2 rows of 5 it is 10, so this DOWN
        // from the last visible row puts item 10 at the top and selects 15.
        int page = grid.getRowNum() * grid.getNumColumns();
        assertEquals(page, grid.getFirstVisiblePosition());
        assertEquals(page + grid.getNumColumns(), grid.getSelectedItemPosition());
        assertTrue(framed(decor.getChildAt(decor.getChildCount() - 1), ((ViewGroup) grid.getSelectedView()).getChildAt(0)));

        // at the end the grid asks for the next page, which adds the loader's twenty again
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> screen.topicAdapter.getCount() == 40);
        // The loading flag is cleared again once the second page has been added.
        assertFalse(grid.isLoadingMore());

        // a finger then drags the grid a little and lets go: the grid stays where the finger left it
        int top = grid.getFirstVisiblePosition();
        long t = SystemClock.uptimeMillis();
        float x = grid.getWidth() / 2f, y = grid.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + 40, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + 40, 0));
        // 600 ms lets any settling scroll after the release finish before the position is read.
        idle(600);
        assertTrue(grid.getFirstVisiblePosition() >= top - grid.getNumColumns());
    }

    @Test
    public void closingTheScreenDoesNotWaitForAFetchItsServerHoldsUp() throws Exception {
        ActivityController<GameTopicListActivity> controller = Robolectric.buildActivity(GameTopicListActivity.class).setup();
        GameTopicListActivity screen = controller.get();
        waitFor(() -> screen.topicAdapter.getCount() == 20);
        ServerConfigEntity config = ServerConfigEntity.getInstance(screen);
        String vod = config.getServerVod();
        // a server that takes the connection and never answers: the next page's fetch retries on its read timeout
        try (ServerSocket silent = new ServerSocket(0)) {
            // Port 0 gave a free local port that accepts the connection and never writes, so the
            // next page's request connects and then waits on its read.
            ReflectionHelpers.setField(config, "serverVod", "http://127.0.0.1:" + silent.getLocalPort());
            screen.topicGrid.loadMore();
            // A short idle lets the page request get under way before the teardown.
            idle(100);
            long start = System.nanoTime();
            controller.pause().stop().destroy();
            // Pause, stop and destroy together must take under two seconds (2_000_000_000 ns), so
            // the pending read cannot hold up the teardown.
            assertTrue(System.nanoTime() - start < 2_000_000_000L);
        } finally {
            // In finally, so the config object gets its real address back whether the assertions
            // pass or fail.
            ReflectionHelpers.setField(config, "serverVod", vod);
        }
    }
}
