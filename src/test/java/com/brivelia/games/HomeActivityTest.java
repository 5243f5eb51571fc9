/*
 * Tests HomeActivity with the content server up and with it unreachable. The first test reads the
 * home answer directly and checks tile titles, tile pictures, the wallpaper and the network icon.
 * It also checks the start picture refreshed after 10 s, the two background services, D-pad moves
 * between rows, clicks opening the tiles' screens with their extras, and that BACK must be pressed
 * twice to leave. The second test points the config at a dead port and shows that the screen uses
 * data handed over in the intent. With nothing handed over and Wi-Fi off, the screen stays empty
 * until a connectivity broadcast brings the network back. Each test starts with the server
 * running, the config stored and Wi-Fi connected.
 */
package com.brivelia.games;

import static com.brivelia.games.GameStartActivityTest.waitFor;
import static com.brivelia.games.ListScreens.BASE;
import static com.brivelia.games.ListScreens.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelia.dev.common.bgtask.BackupService;
import com.brivelia.dev.common.bgtask.SoketSpeedService;
import com.brivelia.games.bean.Game;
import com.brivelia.games.bean.GameStar;
import com.brivelia.games.util.GamePrefs;
import com.brivelia.serverconfig.ServerConfigStore;
import com.brivelia.serverconfig.model.ServerConfigEntity;

import contentserver.ContentServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The home screen with the server's data, and without the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeActivityTest {

    /**
     * Robolectric's application for the current test; the shadow reads started services from it,
     * and the config is stored through it.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Done once for the class; both tests need the server running before any screen loads.
        ContentServer.ensureStarted();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // App loads the server config in the background; home reads its base URL from it.
        waitFor(() -> !ServerConfigStore.getPreferences(app).getString("serverContent", "").isEmpty());
        // Each test starts online; the offline test switches Wi-Fi off itself, and the screen's
        // network icon depends on this state.
        setWifi(true);
    }

    @Test
    public void homeShowsTheServersDataAndOpensTheTilesScreens() throws Exception {
        // The answer home is expected to show; the assertions compare tile by tile against it.
        JSONObject data = get(BASE + "gamehome.action?version=1").getJSONObject("data");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().windowFocusChanged(true).get();

        JSONArray tops = data.getJSONArray("tops");
        waitFor(() -> title(home, R.id.recommend1).length() > 0);
        assertEquals(tops.getJSONObject(0).getString("topname"), title(home, R.id.recommend1));
        // Tile ids are numbered from 1, so the last top lands on recommendN with N =
        // tops.length(): with 3 tops that is recommend3, and with one top it is recommend1.
        assertEquals(tops.getJSONObject(tops.length() - 1).getString("topname"), title(home, tops.length() == 1 ? R.id.recommend1 : idOf("recommend" + tops.length())));
        // The tile after the last top must be hidden; with 3 tops that is recommend4.
        assertEquals(View.GONE, home.findViewById(idOf("recommend" + (tops.length() + 1))).getVisibility());
        assertEquals(data.getJSONObject("games").getJSONArray("list").getJSONObject(0).getString("gamename"), title(home, R.id.game1));
        assertEquals(data.getJSONObject("stars").getJSONArray("list").getJSONObject(0).getString("starname"), title(home, R.id.star1));
        // the tile pictures are the server's
        Bitmap top = image(tops.getJSONObject(0).getString("bg"));
        waitFor(() -> shows(home.findViewById(R.id.recommend1).findViewById(R.id.image), top));
        Bitmap star = image(data.getJSONObject("stars").getJSONArray("list").getJSONObject(0).getString("img"));
        waitFor(() -> shows(home.findViewById(R.id.star1).findViewById(R.id.image), star));
        Bitmap wallpaper = image(data.getString("bg"));
        // The wallpaper is set as the window's decor view background, not as a view's image.
        waitFor(() -> same(home.getWindow().getDecorView().getBackground(), wallpaper));
        assertEquals(data.getString("bg"), GamePrefs.getWallpaperPicUrl(app));
        // getCreatedFromResId tells which drawable resource the icon came from; with Wi-Fi
        // connected the full-signal icon is expected.
        assertEquals(R.drawable.ic_all_wifi_level_3, shadowOf(((ImageView) home.findViewById(R.id.img_net_state)).getDrawable()).getCreatedFromResId());

        // 10 s after start the start picture is fetched again and cached for the splash
        String startPic = get(BASE + "gamestartpic.action?version=1").getString("data");
        // Advances the main looper's clock by 10 s so that the screen's delayed start-picture task
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The cache file is named after the package, so it is looked up the same way.
        File cached = new File(app.getCacheDir(), app.getPackageName() + "_gameStartPic.jpg");
        waitFor(() -> startPic.equals(GamePrefs.getStartPicUrl(app)));
        assertTrue(cached.exists());

        List<String> services = new ArrayList<>();
        // Each getNextStartedService call takes one recorded service start until none is left, so
        // every service started so far is collected.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            services.add(i.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(SoketSpeedService.class.getName()));
        assertTrue(services.toString(), services.contains(BackupService.class.getName()));

        // D-pad: from the first recommend tile down to the games row, then the stars row
        assertTrue(home.findViewById(R.id.recommend1).isFocused());
        press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(home.findViewById(R.id.game1).isFocused());
        press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(home.findViewById(R.id.star1).isFocused());

        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        // These starts are read from the activity's shadow, because the tiles start screens from
        // the home activity.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AllStarActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(title(home, R.id.star1), ((GameStar) opened.getSerializableExtra("star")).name);

        home.findViewById(R.id.game1).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        assertEquals(GameVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(title(home, R.id.game1), ((Game) opened.getParcelableExtra("game")).name);

        // The index of the first top of type video, plus 1, gives its tile: a video top at index 0
        // is recommend1.
        home.findViewById(idOf("recommend" + (index(tops, "video") + 1))).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tops.getJSONObject(index(tops, "video")).getString("merid"), opened.getStringExtra("supplierId"));

        home.findViewById(idOf("recommend" + (index(tops, "event") + 1))).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        assertEquals(EventsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tops.getJSONObject(index(tops, "event")).getString("merid"), opened.getStringExtra("supplierId"));

        // BACK once warns (MessageToast, whose own test shows it), twice leaves
        home.onBackPressed();
        // The first BACK only sets exitPending; the activity keeps running until the second one.
        assertTrue(home.exitPending);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withTheServerDownHomeShowsTheHandedOverDataAndLoadsWhenTheNetworkReturns() throws Exception {
        // Kept so that the working config can be stored again before the network returns.
        String config = ServerConfigStore.getPreferences(app).getString("serverContent", "");
        // nothing listens on the discard port: every request fails at once
        useConfig(new JSONObject(config).put("server_vod", "http://127.0.0.1:9").toString());

        // The handed-over data has the same shape as the server's answer: one video top whose
        // picture URL points at the dead port, and empty games and stars lists.
        JSONObject handed = new JSONObject().put("code", "10440001").put("data", new JSONObject()
                .put("tops", new JSONArray().put(new JSONObject().put("topname", "Handed over").put("bg", "http://127.0.0.1:9/a.png")
                        .put("type", "video").put("id", "h1").put("merid", "YHDJ").put("islive", 0)))
                .put("games", new JSONObject().put("list", new JSONArray()))
                .put("stars", new JSONObject().put("list", new JSONArray())));
        Intent intent = new Intent(app, HomeActivity.class).putExtra("homeData", handed.toString());
        // With the server unreachable, only the homeData extra can fill this screen's first tile.
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> title(first, R.id.recommend1).length() > 0);
        assertEquals("Handed over", title(first, R.id.recommend1));
        // Only one top was handed over, so the second tile stays hidden.
        assertEquals(View.GONE, first.findViewById(R.id.recommend2).getVisibility());

        // offline, nothing handed over: home stays empty until the network comes back
        setWifi(false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The real sleep lets the background requests fail, and the idle then runs whatever they
        // posted to the main thread, before the test asserts that nothing was shown.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", title(home, R.id.recommend1));
        assertEquals(R.drawable.ic_all_wifi_offline, shadowOf(((ImageView) home.findViewById(R.id.img_net_state)).getDrawable()).getCreatedFromResId());

        // The working config is stored before Wi-Fi returns, so the reload that follows reaches
        // the server.
        useConfig(config);
        setWifi(true);
        // The screen is expected to load only on this broadcast, since Wi-Fi was off when it was
        // created.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        JSONObject data = get(BASE + "gamehome.action?version=1").getJSONObject("data");
        waitFor(() -> title(home, R.id.recommend1).length() > 0);
        assertEquals(data.getJSONArray("tops").getJSONObject(0).getString("topname"), title(home, R.id.recommend1));
        assertEquals(R.drawable.ic_all_wifi_level_3, shadowOf(((ImageView) home.findViewById(R.id.img_net_state)).getDrawable()).getCreatedFromResId());
    }

    /** Wi-Fi is the active network, on or off; there is no other. */
    private void setWifi(boolean connected) {
        // Mobile is always set as disconnected and Wi-Fi is made the active network, so the
        // connected state of Wi-Fi alone decides what the app sees.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, connected);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    private static NetworkInfo network(int type, boolean connected) {
        // The two states follow the same flag; the subtype is 0 and the network is marked
        // available either way.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /** The server config the app works with from now on. */
    private void useConfig(String config) {
        // The config text is saved first, and only then is ServerConfigEntity's instance asked
        // for, so that it follows the saved text.
        ServerConfigStore.saveServerConfig(app, config);
        ServerConfigEntity.getInstance(app);
    }

    /** A key as the device delivers it: through the window, where the D-pad moves focus. */
    private static void press(HomeActivity activity, int code) {
        // Down and up share one timestamp and go through the view root, so focus search runs as on
        // a device; 100 ms of looper time lets the focus move settle.
        long now = SystemClock.uptimeMillis();
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String title(HomeActivity home, int tile) {
        // Every tile has its own title view, so the text is looked up inside the tile.
        return ((TextView) home.findViewById(tile).findViewById(R.id.title)).getText().toString();
    }

    private static int idOf(String name) {
        // The id is resolved by name at runtime, so the tile number can be computed; the lookup
        // gives 0 when no such id exists.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.brivelia.games");
    }

    private static int index(JSONArray tops, String type) throws Exception {
        for (int i = 0; i < tops.length(); i++) {
            // Returns the first top of that type; if none exists, the AssertionError fails the
            // test with the missing type named.
            if (type.equals(tops.getJSONObject(i).getString("type"))) return i;
        }
        throw new AssertionError("the server gives no " + type + " top");
    }

    private static boolean shows(ImageView view, Bitmap expected) {
        return same(view.getDrawable(), expected);
    }

    private static boolean same(Drawable drawable, Bitmap expected) {
        // A placeholder or empty image is not a BitmapDrawable, so the method returns false and
        // waitFor keeps polling.
        if (!(drawable instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        // the middle of the server's pictures is their shape's colour; the loader may scale them down
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
    }

    private static Bitmap image(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
