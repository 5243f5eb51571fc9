/*
 * Runs the app under DeviceApp, which grants the phone-state permission and sets a device id
 * before App.onCreate. The first test checks the start-up work: the image loader is ready,
 * DeviceInfo has a vuid, and the server configuration is stored. It then checks
 * GameStartActivity's splash, which shows the bundled picture and hands the home JSON to
 * HomeActivity at three seconds. A second test has the splash show a start picture already in the
 * cache. The local waitFor sleeps between checks and idles the main looper each time, so work on
 * other threads can finish while posted main-thread tasks still run.
 */
package com.brivelia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.brivelia.dev.common.io.DeviceInfo;
import com.brivelia.serverconfig.ServerConfigStore;
import com.nostra13.universalimageloader.core.ImageLoader;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app starts, the splash shows the start picture and hands the home data to home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = GameStartActivityTest.DeviceApp.class)
public class GameStartActivityTest {

    /** The app on a device with a phone id, READ_PHONE_STATE granted at install (target SDK 22). */
    public static class DeviceApp extends App {
        @Override
        public void onCreate() {
            // Done before super.onCreate, so the App's start-up code finds the permission and a
            // device id when it runs.
            shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            shadowOf((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
            super.onCreate();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.ensureStarted();
    }

    @Test
    public void appStartsAndSplashOpensHomeWithTheServersDataAfterThreeSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // By the time a test runs, the App's onCreate has already set up the shared ImageLoader.
        assertTrue(ImageLoader.getInstance().isInited());
        waitFor(() -> DeviceInfo.getVuid(app) != null);
        waitFor(() -> !ServerConfigStore.getPreferences(app).getString("serverContent", "").isEmpty());

        ActivityController<GameStartActivity> splash = Robolectric.buildActivity(GameStartActivity.class).setup();
        ImageView picture = splash.get().findViewById(R.id.imgStart);
        // The drawable comes from the bundled vst_start1 resource, since nothing in this test has
        // written a start picture to the cache directory.
        assertEquals(R.drawable.vst_start1, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // The hand-off timer is checked only after the home data has arrived.
        waitFor(() -> splash.get().homeData != null);
        // The 2_900 ms here and the 100 ms below bracket the three-second delay: nothing has
        // started at 2.9 s, and HomeActivity has started by 3.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The homeData extra is the server's JSON text; the first topname in data.tops shows that
        // the whole response was passed on.
        JSONObject data = new JSONObject(home.getStringExtra("homeData")).getJSONObject("data");
        assertEquals("Live now", data.getJSONArray("tops").getJSONObject(0).getString("topname"));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashShowsTheDownloadedStartPictureWhenCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap cached = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        cached.eraseColor(Color.MAGENTA);
        // Written under the cache name the splash reads, package name + "_gameStartPic.jpg"; the
        // content is PNG, which BitmapFactory decodes by content whatever the file name says.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), app.getPackageName() + "_gameStartPic.jpg"))) {
            cached.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GameStartActivity splash = Robolectric.buildActivity(GameStartActivity.class).setup().get();
        ImageView picture = splash.findViewById(R.id.imgStart);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The whole 32×18 bitmap is one colour, so any pixel inside it, here (5, 5), can show that
        // the cached picture is the one displayed.
        assertEquals(Color.MAGENTA, shown.getPixel(5, 5));
        // Right after setup the splash is still open; the hand-off waits for its timer.
        assertFalse(splash.isFinishing());
    }

    /**
     * At most 1200 tries, 25 ms apart, about 30 s; each try idles the main looper, and the final
     * assert checks once more after the loop ends.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
