package com.brivelia.advert.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brivelia.dev.common.io.RegionInfo;
import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.serverconfig.model.ServerConfigEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The region comes from the SoLoader stand-in and the ads are filtered by the user's city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class AdLoaderTest {

    @Before
    public void startServer() throws Exception {
        // The region lookup and the ad list come from the content server, so it runs before each
        // test.
        ContentServer.ensureStarted();
        // Clears any server config cached by an earlier test, so this test loads its own.
        ServerConfigEntity.setInstance(null);
    }

    @Test
    public void regionThenAdsForTheUsersCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final CountDownLatch loaded = new CountDownLatch(1);
        RegionInfo.getRegion(app, loaded::countDown);
        // Waits up to 20 seconds for the region callback, since the province and area checks read
        // what it stored.
        loaded.await(20, TimeUnit.SECONDS);
        assertEquals("Beijing", RegionInfo.getProvince(app));
        assertEquals("North China", RegionInfo.getArea(app));

        List<String> ids = new ArrayList<>();
        // The expected ids depend on this channel value as it stands.
        for (Object ad : AdLoader.fetchAds(app, "AAAAAA")) {
            ids.add(((AdEntity) ad).id);
        }
        // a2 opens to Beijing; a3 is for other cities, a4 shields Beijing, a5 is for another channel
        assertEquals(List.of("a1", "a2"), ids);
    }
}
