package com.brivelia.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.brivelia.dev.common.lifecycle.CallbackApplication;
import com.brivelia.serverconfig.model.ServerConfigEntity;
import com.sun.net.httpserver.HttpServer;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The server config is fetched, saved and read back; its fallbacks and the asset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class ServerConfigLoaderTest {

    /**
     * A successful answer (retCode 0) whose server_vod tells a mirror's config apart from the
     * content server's.
     */
    private static final String MIRROR = "{\"retCode\":0,\"server_vod\":\"http://mirror.example\"}";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this, a singleton built by an earlier test would answer getInstance and hide
        // what this test loaded or saved.
        ServerConfigEntity.setInstance(null);
    }

    @Test
    public void fetchedConfigIsSavedAndReadBack() throws Exception {
        ContentServer.ensureStarted();
        ServerConfigStore.saveServerConfig(app, "{\"retCode\":0,\"server_vod\":\"http://old.example\"}");
        // Reading back the old value first shows that the later value comes from the fetch, not
        // from a stale store.
        assertEquals("http://old.example", ServerConfigEntity.getInstance(app).getServerVod());

        assertTrue(ServerConfigLoader.loadServerConfig(app));

        assertEquals("http://cdn.vendor-a.example", ServerConfigEntity.getInstance(app).getServerVod());
        String saved = ServerConfigStore.getPreferences(app).getString("serverContent", "");
        // The saved string is the full response body, msg included.
        assertEquals("ok", new JSONObject(saved).getString("msg"));
    }

    @Test
    public void firstUrlFailingFallsBackToExtOne() throws Exception {
        fallsBackToExtOneWhenFirstUrlAnswers(503, MIRROR);
    }

    @Test
    public void firstUrlRefusingFallsBackToExtOne() throws Exception {
        fallsBackToExtOneWhenFirstUrlAnswers(200, "{\"retCode\":1,\"msg\":\"busy\"}");
    }

    private void fallsBackToExtOneWhenFirstUrlAnswers(int status, String answer) throws Exception {
        takeContentServerDown();
        final List<String> asked = new ArrayList<>();
        // Binds the port the content server used, so takeContentServerDown must run first.
        // /in.json answers with the given status and body; every other path gets MIRROR.
        HttpServer mirror = HttpServer.create(
                new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 80), 0);
        mirror.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            asked.add(path);
            byte[] body = (path.equals("/in.json") ? answer : MIRROR).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(path.equals("/in.json") ? status : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        mirror.start();
        try {
            assertTrue(ServerConfigLoader.loadServerConfig(app));
        } finally {
            // Stopped in finally so the port is free for later tests even when the load throws.
            mirror.stop(0);
        }

        // Exactly two requests: the first URL, then ext1, and nothing more once ext1 succeeds.
        assertEquals(List.of("/in.json", "/conf/ext1.json"), asked);
        assertEquals("http://mirror.example", ServerConfigEntity.getInstance(app).getServerVod());
    }

    @Test
    public void withNoServerTheAssetsValuesStay() throws Exception {
        takeContentServerDown();

        assertFalse(ServerConfigLoader.loadServerConfig(app));

        // On failure nothing is saved, so the preference keeps its empty default.
        assertEquals("", ServerConfigStore.getPreferences(app).getString("serverContent", ""));
        JSONObject asset = new JSONObject(new String(app.getAssets().open("server_config.json").readAllBytes(),
                StandardCharsets.UTF_8));
        ServerConfigEntity entity = ServerConfigEntity.getInstance(app);
        assertEquals(asset.getString("server_vod"), entity.getServerVod());
        assertEquals(asset.getString("server_live"), entity.getServerLive());
        // The entity then holds the values packed in server_config.json.
        assertEquals(asset.getInt("version_conf"), entity.getVersionConf());
    }

    @Test
    public void aSiteRequestSendsTheConfiguredUserAgent() throws Exception {
        ServerConfigStore.saveServerConfig(app, "{\"retCode\":0,\"default_param\":{\"url\":\"-\"},"
                + "\"server_conf_ext_1\":{\"url\":\"http://cdn.vendor-a.example/conf/site\",\"user_agent\":\"TvBox/1.0\"}}");
        takeContentServerDown();
        final List<String> agents = new ArrayList<>();
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 80), 0);
        site.createContext("/conf/site", ex -> {
            agents.add(ex.getRequestHeaders().getFirst("User-Agent"));
            // 503 with length -1 sends no body; only the headers of the one request matter.
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        site.start();
        try {
            ServerConfigLoader.loadServerConfig(app);
        } finally {
            site.stop(0);
        }
        // The user_agent of the saved server_conf_ext_1 is sent on its request, asked exactly
        // once; the load's result is not checked.
        assertEquals(List.of("TvBox/1.0"), agents);
    }

    /**
     * Stops the content server this JVM runs, so nothing answers the config URLs. A server that
     * another process runs on the port can't be stopped from here: these cases need it free.
     */
    private static void takeContentServerDown() throws Exception {
        // Stops the in-JVM server first; then a 500 ms connect to the port must be refused.
        ContentServer.stopStarted();
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 80), 500);
            // Reached only if the connect succeeded. A timeout rather than a refusal raises
            // SocketTimeoutException, which is not caught and fails the test as well.
            fail("another process serves 127.0.0.1:80 (a content server of another test run)");
        } catch (ConnectException free) {
            // nothing answers: the config URLs fail
        }
    }
}
