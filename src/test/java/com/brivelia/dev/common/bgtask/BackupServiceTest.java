/*
 * Tests how BackupService schedules the analytics upload and the update check, and how it reacts
 * to connectivity changes. Each test resets the AnalyticsStore singleton, saves a record with a
 * unique mark and starts the service through a ServiceController. It then polls the stats server
 * until an upload containing that mark arrives. The second test reads the service's private
 * handler by reflection to see which messages are pending, and switches the network with
 * setNetwork. stopService destroys the controller after each test.
 */
package com.brivelia.dev.common.bgtask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.brivelia.dev.common.analytics.AnalyticsStore;
import com.brivelia.dev.common.lifecycle.CallbackApplication;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The analytics upload at start and every 5 minutes; the tasks and the network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class BackupServiceTest {

    private Application app;
    /**
     * Set only once a test builds the service. It stays null if the test failed before that, which
     * stopService checks.
     */
    private ServiceController<BackupService> controller;

    @Before
    public void startServer() throws Exception {
        ContentServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // the store is one per process; each test here runs in a new application
        Field instance = AnalyticsStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopService() {
        if (controller != null) controller.destroy();
    }

    @Test
    public void analyticsAreUploadedAtStartAndEveryFiveMinutes() throws Exception {
        // The record is saved before create, so the upload at start must already contain it.
        String first = save("at-start");
        controller = Robolectric.buildService(BackupService.class).create();
        waitForUpload(first);

        String later = save("five-minutes-on");
        // Five minutes of fake main-looper time trigger the periodic upload. The record saved just
        // before proves that a second upload ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitForUpload(later);
    }

    @Test
    public void losingTheNetworkDropsThePendingTasksAndItsReturnPostsThemAgain() throws Exception {
        controller = Robolectric.buildService(BackupService.class).create();
        Handler tasks = tasks(controller.get());
        // Messages 3 and 8 are the two tasks queued on create. The test checks them only by these
        // what codes.
        assertTrue(tasks.hasMessages(3) && tasks.hasMessages(8));

        setNetwork(false);
        // Going offline removes both pending messages.
        assertFalse(tasks.hasMessages(3) || tasks.hasMessages(8));

        // The mark is saved while offline, so its upload shows the tasks ran again after the
        // network came back.
        String mark = save("back-online");
        setNetwork(true);
        waitForUpload(mark);
        // the update check ran again too, and both are periodic again
        for (int i = 0; i < 600 && !upgradeBroadcastSent(); i++) Thread.sleep(50);
        assertTrue(upgradeBroadcastSent());
        assertTrue(tasks.hasMessages(3) && tasks.hasMessages(8));
    }

    private String save(String what) {
        // nanoTime keeps marks unique across tests and across runs that share the server.
        String mark = what + "-" + System.nanoTime();
        AnalyticsStore.getInstance(app).saveRecord("{\"mark\":\"" + mark + "\"}");
        return mark;
    }

    private static Handler tasks(BackupService service) throws Exception {
        Field handler = BackupService.class.getDeclaredField("handler");
        handler.setAccessible(true);
        return (Handler) handler.get(service);
    }

    /** The device's network goes or comes back, and the system says so. */
    private void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a new wifi NetworkInfo whose detailed and plain states both match connected, with
        // type TYPE_WIFI, subtype 0 and available set to true.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Every existing network is marked disconnected first, so only the new wifi info decides
        // the state.
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // The service reacts to this broadcast. Idling the main looper delivers it before
        // setNetwork returns.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean upgradeBroadcastSent() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("myvst.intent.action.Upgrade_Brocast".equals(intent.getAction())) return true;
        }
        return false;
    }

    private static void waitForUpload(String mark) throws Exception {
        // Polls up to 300 times at 100 ms, about 30 s.
        for (int i = 0; i < 300; i++) {
            if (uploaded(mark)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no analytics upload with " + mark);
    }

    private static boolean uploaded(String mark) throws Exception {
        try (InputStream in = new URL("http://stats-server.example/userdata/total.do").openStream()) {
            // Reads the whole body and only checks that it contains the mark, without parsing it
            // as JSON.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(mark);
        }
    }
}
