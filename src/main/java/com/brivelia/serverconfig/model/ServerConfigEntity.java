/*
 * Lazily builds one process-wide server configuration snapshot. The constructor takes the text
 * saved by ServerConfigStore, or the bundled server_config.json asset when that text is empty,
 * unparseable or has a nonzero retCode; parseConfig then fills the named server fields and turns
 * every other top-level key into a RequestConfig, and loadLocalConfig overrides two addresses from
 * local_config.json. ServerConfigStore calls setInstance(null) after a save so the next
 * getInstance rereads.
 */
package com.brivelia.serverconfig.model;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.dev.common.io.LogUtil;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.serverconfig.ServerConfigStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfigEntity {

    /**
     * Top-level keys that parseConfig reads as plain fields or skips; any key not listed becomes
     * an entry in extraConfigs.
     */
    private static ArrayList<String> reservedKeys = new ArrayList();

    private int versionMajor;

    private int versionConf;

    private String serverUpdate;

    private String serverLive;

    private String serverLivePlay;

    private String serverVod;

    private String serverBbs;

    private String serverVodPlay;

    private String serverImg;

    private String serverMy;

    private String serverMylive;

    private String serverGlue;

    private String serverDexUrl = "http://up.vendor-b.example/config.json";

    private String jarServerUrl = "up.vendor-b.example";

    /**
     * Keyed by top-level JSON key; the loader looks up default_param and server_conf_ext_1 to 5
     * here, and getServerUpUrl reads server_up_prefix.
     */
    private HashMap<String, RequestConfig> extraConfigs = new HashMap();

    /**
     * volatile so the double-checked read in getInstance sees a fully built object.
     */
    private static volatile ServerConfigEntity instance;

    static {
        reservedKeys.add(0, "version_major");
        reservedKeys.add(1, "version_conf");
        reservedKeys.add(2, "server_update");
        reservedKeys.add(3, "server_live");
        reservedKeys.add(4, "server_live_play");
        reservedKeys.add(5, "server_vod");
        reservedKeys.add(6, "server_vod_play");
        reservedKeys.add(7, "server_img");
        reservedKeys.add(8, "server_my");
        reservedKeys.add(9, "server_mylive");
        reservedKeys.add(10, "server_glue");
        reservedKeys.add(11, "server_bbs");
        reservedKeys.add(12, "msg");
        reservedKeys.add(13, "retCode");
    }

    private ServerConfigEntity(Context cx) {
        // For one specific package name the whole load is skipped, leaving zero versions, null
        // server fields, the default serverDexUrl and jarServerUrl, and an empty extraConfigs.
        if ( !TextUtils.equals(cx.getPackageName(), "com.love.tuidan")) {
            String json = ServerConfigStore.getPreferences(cx).getString("serverContent", "");
            LogUtil.logInfo("ServerConfigEntity SharedPreHelper json = " + json);
            try {
                if ( !TextUtils.isEmpty(json)) {
                    JSONObject parse = new JSONObject(json);
                    // The asset text is used without a retCode check.
                    json = parse.optInt("retCode") != 0 ? SystemUtils.readAssetAsString(cx, "server_config.json") : json;
                } else {
                    json = SystemUtils.readAssetAsString(cx, "server_config.json");
                }
            } catch (JSONException e) {
                json = SystemUtils.readAssetAsString(cx, "server_config.json");
                e.printStackTrace();
            }
            parseConfig(json);
            loadLocalConfig(cx);
        }
    }

    public static ServerConfigEntity getInstance(Context cx) {
        if ( instance == null ) {
            // Double-checked locking: only the first caller after a reset builds the instance, and
            // only that call uses its context.
            synchronized (ServerConfigEntity.class) {
                if ( instance == null ) {
                    instance = new ServerConfigEntity(cx);
                }
            }
        }
        return instance;
    }

    public static void setInstance(ServerConfigEntity cfg) {
        instance = cfg;
    }

    private void parseConfig(String json) {
        if ( !TextUtils.isEmpty(json)) {
            try {
                JSONObject parse = new JSONObject(json);
                // Missing keys give 0 or an empty string rather than failing.
                versionMajor = parse.optInt("version_major");
                versionConf = parse.optInt("version_conf");
                serverUpdate = parse.optString("server_update");
                serverLive = parse.optString("server_live");
                serverLivePlay = parse.optString("server_live_play");
                serverVod = parse.optString("server_vod");
                serverVodPlay = parse.optString("server_vod_play");
                serverImg = parse.optString("server_img");
                serverMy = parse.optString("server_my");
                serverMylive = parse.optString("server_mylive");
                serverBbs = parse.optString("server_bbs");
                serverGlue = parse.optString("server_glue");
                Iterator<String> sit = parse.keys();
                while (sit.hasNext() ) {
                    String key = sit.next();
                    if ( !reservedKeys.contains(key)) {
                        // Each non-reserved value must be a JSON object; another type throws a
                        // ClassCastException, the catch below absorbs it, and keys not yet visited
                        // are left out.
                        extraConfigs.put(key, new RequestConfig((JSONObject)parse.opt(key)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadLocalConfig(Context cx) {
        String json = SystemUtils.readAssetAsString(cx, "local_config.json");
        if ( !TextUtils.isEmpty(json)) {
            try {
                JSONObject parse = new JSONObject(json);
                // optString with a fallback keeps the field defaults when a key is missing, and
                // the defaults also stay when the asset is empty or not valid JSON.
                serverDexUrl = parse.optString("serverDex", serverDexUrl);
                jarServerUrl = parse.optString("jar91vstUrl", jarServerUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getVersionMajor() {
        return versionMajor;
    }

    public int getVersionConf() {
        return versionConf;
    }

    /**
     * Returns the live map, so callers share and can change the instance's entries.
     */
    public HashMap<String, RequestConfig> getExtraConfigs() {
        return extraConfigs;
    }

    public String getServerUpdate() {
        return serverUpdate;
    }

    public String getServerLive() {
        return serverLive;
    }

    public String getServerDexUrl() {
        return serverDexUrl;
    }

    public String getJarServerUrl() {
        return jarServerUrl;
    }

    public String getServerVod() {
        return serverVod;
    }

    public String getServerBbs() {
        return serverBbs;
    }

    public String getServerUpUrl() {
        // Uses the url of the server_up_prefix entry when present, which can be null if that entry
        // had no url key, else a built-in host.
        return getExtraConfigs() != null && getExtraConfigs().containsKey("server_up_prefix") ? getExtraConfigs().get("server_up_prefix").getUrl()
                : "http://up.vendor-a.example";
    }
}
