/*
 * Tests DeviceInfo.requestVuid against the device server. The test grants the phone-state
 * permission and sets a unique device id on the shadow TelephonyManager. It waits on a latch for
 * either callback, then checks the callback's vuid against what the server returns for that id and
 * against what DeviceInfo has stored.
 */
package com.brivelia.dev.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.brivelia.dev.common.lifecycle.CallbackApplication;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Device registration stores the vuid the server gives for this device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class DeviceInfoTest {

    @Before
    public void startServer() throws Exception {
        ContentServer.ensureStarted();
    }

    @Test
    public void requestVuidStoresTheServersVuid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the device id set below can be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // nanoTime makes the id unique for each run, so the server answers for this test's
        // registration only.
        String deviceId = "86" + System.nanoTime();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);

        // The one-element array lets the anonymous callback pass the vuid back to the test thread.
        final String[] answer = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        DeviceInfo.requestVuid(app, "1.0", 1, "91vst_games", new DeviceIdCallback() {
            @Override
            public void onSuccess(String vuid) {
                answer[0] = vuid;
                done.countDown();
            }

            @Override
            public void onFailure() {
                done.countDown();
            }
        });
        // The result of await is not checked. A timeout shows up as a null answer instead.
        done.await(20, TimeUnit.SECONDS);

        assertNotNull("registration failed", answer[0]);
        // the server keys vuids by the device id it was sent, so asking again for this id gives the same one
        try (InputStream in = new URL("http://device.example:8989/mylove/device?device_id=" + deviceId).openStream()) {
            assertEquals(new Scanner(in).useDelimiter("\\A").next(), answer[0]);
        }
        // The stored vuid may be written after onSuccess, so this polls up to 600 times at 50 ms,
        // about 30 s, before comparing.
        waitForVuid(app);
        assertEquals(answer[0], DeviceInfo.getVuid(app));
    }

    private static void waitForVuid(Context context) throws InterruptedException {
        for (int i = 0; i < 600 && DeviceInfo.getVuid(context) == null; i++) {
            Thread.sleep(50);
        }
    }
}
