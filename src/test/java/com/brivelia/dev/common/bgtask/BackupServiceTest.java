package com.brivelia.dev.common.bgtask;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivelia.dev.common.analytics.AnalyticsStore;
import com.brivelia.dev.common.lifecycle.CallbackApplication;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The background service keeps uploading analytics after the network was lost and came back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class BackupServiceTest {

    @Before
    public void startServer() throws Exception {
        ContentServer.ensureStarted();
        // the store is one per process; each test here runs in a new application
        Field instance = AnalyticsStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void analyticsUploadResumesWhenTheNetworkComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String first = "at-start-" + System.nanoTime();
        AnalyticsStore.getInstance(app).saveRecord("{\"mark\":\"" + first + "\"}");
        ServiceController<BackupService> controller = Robolectric.buildService(BackupService.class).create();
        try {
            waitForUpload(first);
            BackupService service = controller.get();
            service.onConnectivityChanged(false);
            String later = "back-online-" + System.nanoTime();
            AnalyticsStore.getInstance(app).saveRecord("{\"mark\":\"" + later + "\"}");

            service.onConnectivityChanged(true);
            shadowOf(Looper.getMainLooper()).idle();

            waitForUpload(later);
        } finally {
            controller.destroy();
        }
    }

    private static void waitForUpload(String mark) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (uploaded(mark)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no analytics upload with " + mark);
    }

    private static boolean uploaded(String mark) throws Exception {
        try (InputStream in = new URL("http://stats-server.example/userdata/total.do").openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(mark);
        }
    }
}
