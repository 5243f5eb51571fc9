package com.brivelia.games;

import static com.brivelia.games.ListScreens.framed;
import static com.brivelia.games.ListScreens.get;
import static com.brivelia.games.ListScreens.press;
import static com.brivelia.games.ListScreens.titles;
import static com.brivelia.games.ListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.games.widget.PageScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 3: the topic grid, reached through its manifest entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GameTopicListActivityTest {

    @Before
    public void setUp() throws Exception {
        ListScreens.serverReady();
    }

    @Test
    public void topicsComePageByPageWhileTheGridScrollsByPagesWithTheFocusFrame() throws Exception {
        JSONObject first = get("http://cdn.vendor-a.example/api/gametopics.action?topId=YHDJ&pageNo=1&pageSize=60");
        assertEquals("10440001", first.getString("code"));
        GameTopicListActivity screen = Robolectric.buildActivity(GameTopicListActivity.class).setup().windowFocusChanged(true).get();
        PageScrollGridView grid = screen.topicGrid;

        // an accepted page gives the twenty test topics the screen's loader makes
        waitFor(() -> screen.topicAdapter.getCount() == 20);
        List<String> made = new ArrayList<>();
        for (int i = 1; i <= 20; i++) made.add("专题测试" + i);
        assertEquals(made, titles(screen.topicAdapter));
        String header = ((TextView) screen.findViewById(R.id.title)).getText().toString();
        assertTrue(header, header.contains(" " + first.getJSONObject("data").getInt("total") + " "));

        // the focus frame follows the selection; DOWN in the last visible row scrolls a page
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(grid.getNumColumns(), grid.getSelectedItemPosition());
        assertTrue(framed(decor.getChildAt(decor.getChildCount() - 1), ((ViewGroup) grid.getSelectedView()).getChildAt(0)));
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        int page = grid.getRowNum() * grid.getNumColumns();
        assertEquals(page, grid.getFirstVisiblePosition());
        assertEquals(page + grid.getNumColumns(), grid.getSelectedItemPosition());
        assertTrue(framed(decor.getChildAt(decor.getChildCount() - 1), ((ViewGroup) grid.getSelectedView()).getChildAt(0)));

        // at the end the grid asks for the next page, which adds the loader's twenty again
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> screen.topicAdapter.getCount() == 40);
        assertFalse(grid.isLoadingMore());
    }
}
