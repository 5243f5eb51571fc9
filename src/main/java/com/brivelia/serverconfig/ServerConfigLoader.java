/*
 * Fetches the server configuration JSON over HTTP and stores the first acceptable reply through
 * ServerConfigStore. loadServerConfig tries one fixed primary address with -1 versions, then falls
 * back to five named request configs from the cached ServerConfigEntity, then to each decoded
 * address in ConfigUrls. A reply counts only if isValidResponse accepts it.
 */
package com.brivelia.serverconfig;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.dev.common.net.HttpHelper;
import com.brivelia.dev.common.io.CipherUtils;
import com.brivelia.dev.common.io.LogUtil;
import com.brivelia.serverconfig.model.RequestConfig;
import com.brivelia.serverconfig.model.ServerConfigEntity;
import com.brivelia.games.util.AppInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfigLoader {

    /**
     * Returns null when the cached entity has no request config under name; otherwise, for
     * example, url cfg with versions 3 and 7 becomes cfg.json?major=3&conf_ver=7&version= plus the
     * app version code, fetched with the named config and the default request config.
     */
    private static String getConfigText(ServerConfigEntity entity, int versionMajor, int versionConf,
            RequestConfig defaultParam, String name, Context context) {
        RequestConfig config = entity.getExtraConfigs().get(name);
        if ( config == null ) {
            return null;
        }
        String configPath = withJsonSuffix(config.getUrl()) + "?major=" + versionMajor + "&conf_ver=" + versionConf + "&version=" + AppInfoUtils.getVersionCode(context);
        LogUtil.logInfo("ServerDataHelper", "configPath=" + configPath);
        String jsonContent = HttpHelper.fetchStringWithFallback(config, defaultParam, configPath);
        LogUtil.logInfo("ServerDataHelper", "jsonContent=" + jsonContent);
        return jsonContent;
    }

    public static boolean loadServerConfig(Context context) {
        String configPath = "http://cdn.vendor-a.example/in.json?major=-1&conf_ver=-1&version=" + AppInfoUtils.getVersionCode(context);
        String jsonContent = HttpHelper.getString(configPath);
        // An empty, non-JSON or nonzero-retCode reply hands control to the fallback chain, whose
        // result becomes this method's result.
        if ( !isValidResponse(jsonContent) ) {
            return loadFallbackConfigs(context, ServerConfigEntity.getInstance(context));
        }
        ServerConfigStore.saveServerConfig(context, jsonContent);
        return true;
    }

    /**
     * Returns true after saving the first valid reply and false only when all five named configs
     * and every decoded address fail; later sources are not contacted once one succeeds.
     */
    private static boolean loadFallbackConfigs(Context context, ServerConfigEntity entity) {
        boolean result = true;
        // Versions and the default request config are read once here and reused for all five named
        // attempts; the default is null if no default_param key exists.
        int versionMajor = entity.getVersionMajor();
        int versionConf = entity.getVersionConf();
        RequestConfig defaultParam = entity.getExtraConfigs().get("default_param");

        String configText = getConfigText(entity, versionMajor, versionConf, defaultParam, "server_conf_ext_1",
                context);
        if ( isValidResponse(configText) ) {
            ServerConfigStore.saveServerConfig(context, configText);
        } else {
            configText = getConfigText(entity, versionMajor, versionConf, defaultParam, "server_conf_ext_2",
                    context);
            if ( isValidResponse(configText) ) {
                ServerConfigStore.saveServerConfig(context, configText);
            } else {
                configText = getConfigText(entity, versionMajor, versionConf, defaultParam, "server_conf_ext_3",
                        context);

                if ( isValidResponse(configText) ) {
                    ServerConfigStore.saveServerConfig(context, configText);
                } else {
                    configText = getConfigText(entity, versionMajor, versionConf, defaultParam, "server_conf_ext_4",
                            context);

                    if ( isValidResponse(configText) ) {
                        ServerConfigStore.saveServerConfig(context, configText);
                    } else {
                        configText = getConfigText(entity, versionMajor, versionConf, defaultParam, "server_conf_ext_5",
                                context);
                        if ( isValidResponse(configText) ) {
                            ServerConfigStore.saveServerConfig(context, configText);
                        } else {
                            String configFullPath;
                            // Last resort: each decoded address gets fixed -1 versions instead of
                            // the cached ones, and the loop returns on the first valid reply.
                            for (int index = 0; index < com.brivelia.serverconfig.ConfigUrls.encodedUrls.size(); index++) {
                                configFullPath = CipherUtils.decodeString((String)com.brivelia.serverconfig.ConfigUrls.encodedUrls.get(index))
                                        + "?major=-1&conf_ver=-1&version=" + AppInfoUtils.getVersionCode(context);
                                LogUtil.logInfo("ServerDataHelper", "configPath=" + configFullPath);
                                configText = HttpHelper.getString(configFullPath);
                                if ( isValidResponse(configText) ) {
                                    ServerConfigStore.saveServerConfig(context, configText);
                                    return result;
                                }
                            }
                            return false;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Accepts only non-empty text that parses as a JSON object whose retCode is 0; optInt yields 0
     * when the key is absent, so {} passes, while {"retCode":1} fails and an array or plain text
     * throws and fails.
     */
    private static boolean isValidResponse(String responseText) {
        boolean result = false;
        if ( !TextUtils.isEmpty(responseText) ) {
            try {
                JSONObject json = new JSONObject(responseText);
                if ( json.optInt("retCode") == 0 ) {
                    result = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Adds .json unless the path is empty, null or already ends with it, e.g. a/in becomes
     * a/in.json and a/in.json stays as is.
     */
    private static String withJsonSuffix(String path) {
        if ( !TextUtils.isEmpty(path) && !path.endsWith(".json") ) {
            return path + ".json";
        }
        return path;
    }
}
