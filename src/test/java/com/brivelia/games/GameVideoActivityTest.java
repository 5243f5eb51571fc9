/*
 * Exercises GameVideoActivity for one game against the running content server. The test first
 * reads the live and on-demand answers straight from the server, then checks that the screen's two
 * grids hold the same titles and that the header shows the game name and the item count. It then
 * checks that paging through the live grid loads its remaining items, and that the D-pad, the tabs
 * and the enter icon switch the ViewFlipper between the grids. Finally, the centre key must start
 * GamePlayerActivity with the first on-demand item. setUp must run first, so that the server
 * answers and the app has its server config.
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brivelia.games.bean.Game;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** One game's live and on-demand grids. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = RealViewAnimator.class)
public class GameVideoActivityTest {

    /**
     * Set in setUp; it builds the intent and holds the activities started by the screen, which the
     * player check reads.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Waits until the server config is stored and leaves touch mode; without this, D-pad keys
        // would not move focus in the grids.
        app = ListScreens.serverReady();
    }

    @Test
    public void liveAndOnDemandGridsSwitchPageAndOpenThePlayer() throws Exception {
        // Page 1 with 60 per page for game id 4, the same id as the Game put in the intent below,
        // so the direct answers are what the screen should show.
        String query = "?topId=QXZB&pageNo=1&pageSize=60&gameId=4&version=1";
        // The live "data" object carries both the first page's "list" and the full "total"; for
        // on-demand only the list is used.
        JSONObject live = get(BASE + "gamelives.action" + query).getJSONObject("data");
        JSONArray vod = get(BASE + "gamevideos.action" + query).getJSONObject("data").getJSONArray("list");
        // isLive true is what makes the live grid the flipper's first shown view, as asserted
        // below.
        Intent intent = new Intent(app, GameVideoActivity.class)
                .putExtra("game", new Game("4", "Kart Rush", null, 1, "QXZB")).putExtra("isLive", true);
        // The window gets focus here so that keys sent through the view root reach the focused
        // grid.
        GameVideoActivity screen = Robolectric.buildActivity(GameVideoActivity.class, intent).setup().windowFocusChanged(true).get();
        ViewFlipper flipper = screen.findViewById(R.id.vf_video);
        TextView header = screen.findViewById(R.id.itemNo);

        // Loading happens in the background, so the test polls; 60 is one full live page, while
        // the on-demand grid must hold its whole list.
        waitFor(() -> screen.liveAdapter.getCount() == 60 && screen.vodAdapter.getCount() == vod.length());
        assertEquals(titles(live.getJSONArray("list"), "title"), titles(screen.liveAdapter));
        assertEquals(titles(vod, "title"), titles(screen.vodAdapter));
        assertSame(screen.liveGrid, flipper.getCurrentView());
        // The header text is the failure message, so a mismatch shows it; the total is matched
        // with a space on each side so that, say, 120 is not matched inside 1200.
        assertTrue(header.getText().toString(), header.getText().toString().startsWith("Kart Rush") && header.getText().toString().contains(" " + live.getInt("total") + " "));

        // near the end of the live grid the next page is asked for and added
        screen.liveGrid.requestFocus();
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        // Selecting position 45 of the 60 loaded items counts as near the end, so the screen asks
        // for page 2; the wait ends only once the adapter holds the full total.
        screen.liveGrid.setSelection(45);
        int total = live.getInt("total");
        waitFor(() -> screen.liveAdapter.getCount() == total);

        // D-pad: RIGHT in the right column slides to the on-demand grid, LEFT in its left column back
        screen.liveGrid.setSelection(2);
        // Gives the focus frame time to move onto the selected cell before its position is
        // compared.
        idle(300);
        assertTrue(framed(screen.focusHighlight, screen.liveGrid.getSelectedView()));
        // Position 2 must sit in the grid's rightmost column for RIGHT to leave the live grid
        // instead of moving inside it.
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSame(screen.vodGrid, flipper.getCurrentView());
        // currentTab holds the text of the active tab button, so it must follow the flip.
        assertEquals(screen.videoButton.getText(), screen.currentTab);
        assertTrue(header.getText().toString().contains(" " + vod.length() + " "));
        assertTrue(screen.vodGrid.hasFocus());
        assertTrue(framed(screen.focusHighlight, screen.vodGrid.getSelectedView()));
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        assertSame(screen.liveGrid, flipper.getCurrentView());
        assertEquals(screen.liveButton.getText(), screen.currentTab);

        // the tabs and the enter icons switch too
        screen.videoButton.performClick();
        // Each switch is given 600 ms before the flipper is read, so the change has finished.
        idle(600);
        assertSame(screen.vodGrid, flipper.getCurrentView());
        screen.liveButton.performClick();
        idle(600);
        assertSame(screen.liveGrid, flipper.getCurrentView());
        screen.findViewById(R.id.img_enter_vod).performClick();
        idle(600);
        assertSame(screen.vodGrid, flipper.getCurrentView());

        // a click opens the player with the item
        screen.vodGrid.requestFocus();
        // Expects the on-demand grid's selection to be its first item, which the extras are
        // compared with below.
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(GamePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(vod.getJSONObject(0).getString("title"), player.getStringExtra("title"));
        assertEquals(vod.getJSONObject(0).getString("url"), player.getStringExtra("link"));
        // Both extras default to true here, so reading false proves the screen put them as false.
        assertFalse(player.getBooleanExtra("isLive", true));
        assertFalse(player.getBooleanExtra("isRest", true));
    }
}
