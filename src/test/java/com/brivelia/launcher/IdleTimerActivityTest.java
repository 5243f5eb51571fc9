/*
 * Tests IdleTimerActivity through Screen, a subclass whose three hooks all return true, running
 * under CallbackApplication with the content server started before each test. The cases cover the
 * screensaver delay read from the saved preference, the digit shortcut keys, the F10 press-count
 * actions loaded from saved JSON, and how the user id and level follow the stored user prefs, the
 * login broadcast and a login sync the server refuses. The helpers drive the main looper: idle
 * advances the clock, nextStarted runs pending messages before taking the next started intent, and
 * press sends a down and an up event.
 */
package com.brivelia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.dev.common.prefs.PrefsStore;
import com.brivelia.dev.common.screensaver.ScreenSaverActivity;

import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class IdleTimerActivityTest {

    /** A screen whose hooks allow shortcuts and the screensaver, as the games screens' do. */
    public static class Screen extends IdleTimerActivity {
        @Override
        public boolean handleKey(KeyEvent keyEvent) {
            return true;
        }

        @Override
        public boolean canStartScreenSaver() {
            return true;
        }

        @Override
        protected boolean isTimerEnabled() {
            return true;
        }
    }

    private Application app;

    /**
     * Runs before each test, so the server is up before any screen opens.
     */
    @Before
    public void setUp() throws Exception {
        ContentServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setup takes the screen through create, start and resume before any key is sent.
     */
    private Screen open() {
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    /**
     * Idles first so that starts posted to the main looper are recorded; getNextStartedActivity
     * removes the intent it returns, so each start is seen once, and it returns null when there is
     * none.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends ACTION_DOWN then ACTION_UP, so handlers acting on either half see a whole press.
     */
    private static void press(Screen screen, int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void screensaverStartsAfterTheSetIdleTimeAndAKeyRestartsTheCount() {
        String[] titles = app.getResources().getStringArray(com.brivelia.dev.common.StringResIds.screen_saver_title);
        PrefsStore.putString("screenSaver_set", titles[1]);
        // The delay is the title with its last two characters cut off, read as minutes: a title of
        // 15 followed by two characters gives 15 × 60000 = 900000 ms.
        long idleMillis = Long.parseLong(titles[1].substring(0, titles[1].length() - 2)) * 60000;
        Screen screen = open();

        // The key press comes 1 s before the screensaver is due; the second wait brings the time
        // since opening well past idleMillis with nothing started, which shows the key restarted
        // the count.
        idle(idleMillis - 1000);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        idle(idleMillis - 1000);
        assertNull(nextStarted());
        // The last second completes idleMillis since the key, and the screensaver starts.
        idle(1000);
        assertEquals(new ComponentName(app, ScreenSaverActivity.class), nextStarted().getComponent());
    }

    @Test
    public void offStartsNoScreensaver() {
        // Entry 0 of the titles is the setting under which not even a full day of clock time
        // starts anything.
        PrefsStore.putString("screenSaver_set",
                app.getResources().getStringArray(com.brivelia.dev.common.StringResIds.screen_saver_title)[0]);
        open();
        idle(24 * 3600 * 1000L);
        assertNull(nextStarted());
    }

    @Test
    public void digitKeysFireTheirActions() throws InterruptedException {
        Screen screen = open();
        // Both arrays are indexed by digit; entry 6 is null since digit 6 takes the download path
        // instead of an action.
        String[] actions = {"myvst.intent.action.LancherActivity", "myvst.intent.action.LivePlayer",
                "myvst.intent.action.VodTypeActivity", "myvst.intent.action.VodTypeActivity",
                "myvst.intent.action.VodTypeActivity", "myvst.intent.action.VodTypeActivity", null,
                "myvst.intent.action.CompatiblePlayer", "myvst.intent.action.TopicListActivity"};
        String[] vodTypes = {null, null, "2", "1", "3", "4", null, null, null};
        for (int digit = 0; digit <= 8; digit++) {
            press(screen, KeyEvent.KEYCODE_0 + digit);
            Intent intent = nextStarted();
            if (digit == 6) {
                // no sport app: its download dialog, then the downloaded APK's install
                ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
                assertEquals(app.getString(com.brivelia.dev.common.StringIds.find_nothing),
                        shadowOf(dialog).getTitle());
                // The download runs on its own thread, so this polls up to 600 × 50 ms, 30 s of
                // real time, running the main looper on each round.
                for (int i = 0; i < 600 && intent == null; i++) {
                    Thread.sleep(50);
                    intent = nextStarted();
                }
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals("application/vnd.android.package-archive", intent.getType());
                // The file behind the install intent's path must have content, showing the
                // download completed.
                assertTrue(new File(intent.getData().getPath()).length() > 0);
                continue;
            }
            // Digits without a vod type expect null, which is what getStringExtra returns for a
            // missing extra.
            assertEquals(actions[digit], intent.getAction());
            assertEquals(vodTypes[digit], intent.getStringExtra("vodtype"));
        }
    }

    @Test
    public void vKeyPressCountRunsTheSavedModule() {
        // The saved JSON gives one, two and three presses a module each; commit writes it
        // synchronously, before the screen opens and reads it.
        VkeyStore.getVkeyPrefs(app).edit().putString("vkey_data", "{"
                + "\"singer\":{\"mId\":1,\"mFunctionModule\":19},"
                + "\"double\":{\"mId\":2,\"mFunctionModule\":17},"
                + "\"three\":{\"mId\":3,\"mFunctionModule\":29,\"three\":{\"appName\":\"Chess\",\"packageName\":\"com.example.chess\"}}}")
                .commit();
        Screen screen = open();

        press(screen, KeyEvent.KEYCODE_F10);
        // Each check waits 300 ms of idle after its presses, so the action follows the number of
        // presses before the pause rather than each press on its own.
        idle(300);
        Intent once = nextStarted();
        assertEquals("myvst.intent.action.VodTypeActivity", once.getAction());
        assertEquals("2", once.getStringExtra("vodtype"));

        press(screen, KeyEvent.KEYCODE_F10);
        press(screen, KeyEvent.KEYCODE_F10);
        idle(300);
        assertEquals("myvst.intent.action.LivePlayer", nextStarted().getAction());

        for (int i = 0; i < 3; i++) {
            press(screen, KeyEvent.KEYCODE_F10);
        }
        idle(300);
        assertEquals("Chess is not installed", ShadowToast.getTextOfLatestToast());

        // Four presses have no saved entry: nothing starts and a toast warns about pressing too
        // fast.
        for (int i = 0; i < 4; i++) {
            press(screen, KeyEvent.KEYCODE_F10);
        }
        idle(300);
        assertNull(nextStarted());
        assertEquals(app.getString(com.brivelia.dev.common.StringIds.press_too_fast_for),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedUserWithoutDataIsNoUserUntilTheLoginBroadcast() {
        // A stored user whose data is null makes uid "-1", the value the asserts treat as no user.
        PrefsStore.putInt("login_time", 0);
        UserInfoHelper.getUserPrefs(app).edit().putString("user_json", "{\"data\":null}").commit();
        Screen screen = open();
        assertEquals("-1", screen.uid);

        UserInfoHelper.getUserPrefs(app).edit()
                .putString("user_json", "{\"data\":{\"userid\":\"1001\",\"slevel\":\"2\"}}").commit();
        // The broadcast's receiver runs on the main looper, so the idle after it is needed before
        // uid and level show the new data.
        app.sendBroadcast(new Intent("myvst.intent.action.BROADCAST_USER_LOGIN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1001", screen.uid);
        assertEquals("2", screen.userlevel);
    }

    @Test
    public void loginSyncThatTheServerRefusesLogsTheUserOut() throws Exception {
        // The cookie is one the server refuses, so the sync ends in a logout.
        UserInfoHelper.getUserPrefs(app).edit().putString("user_json", "{\"userid\":\"1001\",\"slevel\":\"2\"}")
                .putString("LoginCookie", "session-expired").commit();
        PrefsStore.putInt("login_time", 1800);
        assertTrue(UserInfoHelper.isLoggedIn(app));
        Screen screen = open();

        // the sync runs on the login timer's thread; the logout broadcast reaches the screen
        for (int i = 0; i < 600 && !"-1".equals(screen.uid); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("-1", screen.uid);
        assertFalse(UserInfoHelper.isLoggedIn(app));
    }
}
