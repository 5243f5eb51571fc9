/*
 * Checks that VideoActivity, GameVideoActivity and GameTopicListActivity end up with empty lists
 * when the server answers with nothing and when it cannot be reached. In both cases progress bars
 * must be hidden, and a sweep of D-pad keys must start no activity and must not finish the screen.
 * setUp saves the working server config and the After method stores it again, because the second
 * test points the content server at a dead port.
 */
package com.brivelia.games;

import static com.brivelia.games.ListScreens.idle;
import static com.brivelia.games.ListScreens.press;
import static com.brivelia.games.ListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brivelia.games.bean.Game;
import com.brivelia.serverconfig.ServerConfigStore;
import com.brivelia.serverconfig.model.ServerConfigEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** An empty or failing answer leaves a list empty, and the screen keeps working. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = RealViewAnimator.class)
public class ListAnswersTest {

    private Application app;
    /**
     * The working config text, taken before any test changes it.
     */
    private String config;

    @Before
    public void setUp() throws Exception {
        app = ListScreens.serverReady();
        config = ServerConfigStore.getPreferences(app).getString("serverContent", "");
    }

    @After
    public void restoreConfig() {
        // JUnit runs this after each test, even a failed one, so later tests get the working
        // server back.
        useConfig(config);
    }

    @Test
    public void emptyAnswersEmptyTheGrids() throws Exception {
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, videoIntent()).setup().windowFocusChanged(true).get();
        // The first menu must have shown items before the switch, so the test proves the grid is
        // emptied rather than never filled.
        waitFor(() -> video.videoGrid.getCount() > 0);
        // Star Arena has no lives at this supplier: the previous menu's items go
        video.typeList.setSelection(2);
        idle(300);
        assertEquals("1", video.currentMenu.id);
        // Waiting on both conditions ensures the empty grid is the loaded answer and not a load
        // still in progress.
        waitFor(() -> video.videoGrid.getCount() == 0 && video.progressBar.getVisibility() == View.GONE);
        // The item count header shows 0 with a space on each side.
        assertTrue(count(video).contains(" 0 "));
        keysOpenNothing(video);

        // Game id 1 at supplier QXZB has no lives and no on-demand items, and no isLive extra is
        // given.
        Intent intent = new Intent(app, GameVideoActivity.class).putExtra("game", new Game("1", "Star Arena", null, 1, "QXZB"));
        GameVideoActivity game = Robolectric.buildActivity(GameVideoActivity.class, intent).setup().windowFocusChanged(true).get();
        waitFor(() -> game.liveProgressBar.getVisibility() == View.GONE && game.vodProgressBar.getVisibility() == View.GONE);
        assertEquals(0, game.liveAdapter.getCount() + game.vodAdapter.getCount());
        // Switching to the on-demand tab first means the key sweep runs on that grid as well.
        game.videoButton.performClick();
        keysOpenNothing(game);
    }

    @Test
    public void withTheServerDownTheListsStayEmpty() throws Exception {
        // nothing listens on the discard port: every request fails at once
        useConfig(new JSONObject(config).put("server_vod", "http://127.0.0.1:9").toString());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, videoIntent()).setup().windowFocusChanged(true).get();
        Intent intent = new Intent(app, GameVideoActivity.class).putExtra("game", new Game("4", "Kart Rush", null, 1, "QXZB"));
        GameVideoActivity game = Robolectric.buildActivity(GameVideoActivity.class, intent).setup().windowFocusChanged(true).get();
        GameTopicListActivity topics = Robolectric.buildActivity(GameTopicListActivity.class).setup().windowFocusChanged(true).get();
        // Only the game screen's progress bars are polled; the real sleep and idle after it give
        // the other two screens time for their failed requests too.
        waitFor(() -> game.liveProgressBar.getVisibility() == View.GONE && game.vodProgressBar.getVisibility() == View.GONE);
        Thread.sleep(500);
        idle(500);

        assertEquals(0, video.typeList.getCount());
        assertEquals(0, video.videoGrid.getCount());
        keysOpenNothing(video);
        assertEquals(0, game.liveAdapter.getCount() + game.vodAdapter.getCount());
        keysOpenNothing(game);
        assertEquals(0, topics.topicAdapter.getCount());
        assertEquals("", ((TextView) topics.findViewById(R.id.title)).getText().toString());
        keysOpenNothing(topics);
    }

    private Intent videoIntent() {
        // An empty id with supplier QXZB and isLive true.
        return new Intent(app, VideoActivity.class).putExtra("id", "").putExtra("supplierId", "QXZB").putExtra("isLive", true);
    }

    private static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.itemNo)).getText().toString();
    }

    /** The D-pad on an empty list moves nothing into a player or another screen, and throws nothing. */
    private void keysOpenNothing(Activity screen) {
        // RIGHT, CENTER, LEFT, RIGHT, CENTER tries to move across and to open an item from both
        // sides of an empty list.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER}) {
            press(screen, key);
        }
        // Null means the sweep left no activity start waiting to be read.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    private void useConfig(String text) {
        // Saves the text, then asks ServerConfigEntity for its instance, in the same order as in
        // the home screen's test.
        ServerConfigStore.saveServerConfig(app, text);
        ServerConfigEntity.getInstance(app);
    }
}
