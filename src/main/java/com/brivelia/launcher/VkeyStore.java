/*
 * Turns the JSON saved under "vkey_data" in the "VkeyShared" preferences into VkeyModule objects.
 * loadVkeyData parses the text once and passes the fixed entries "singer", "double" and "three" to
 * parseVkeyEntry. That method adds one module for each entry that is present, keyed by the entry
 * name.
 */
package com.brivelia.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * vkey 存储
 * <p/>
 */
public class VkeyStore {
    public static final int[] moduleIds = new int[]{17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
    public static SharedPreferences getVkeyPrefs(Context c) {
        return c.getApplicationContext().getSharedPreferences("VkeyShared", Context.MODE_MULTI_PROCESS);
    }

    public static String getVkeyString(Context c, String key) {
        return getVkeyPrefs(c).getString(key, "");
    }

    /**
     * An entry that is absent or is not an object adds nothing, and a missing mId or
     * mFunctionModule reads as 0.
     */
    private static void parseVkeyEntry(HashMap<String, VkeyModule> realVkeyData, String entry, JSONObject vkeyObject) {
        JSONObject obj = vkeyObject.optJSONObject(entry);
        if (null != obj) {
            VkeyModule vkeyModule = new VkeyModule();
            vkeyModule.mId = obj.optInt("mId");
            vkeyModule.mFunctionModule = obj.optInt("mFunctionModule");

            // The app info is looked up under the entry name again, inside the module's own
            // object, and is stored under that same key in apps.
            JSONObject appinfos = obj.optJSONObject(entry);
            if (null != appinfos) {
                VkeyAppInfo vkeyAppInfo = new VkeyAppInfo();
                vkeyAppInfo.appName = appinfos.optString("appName");
                vkeyAppInfo.packageName = appinfos.optString("packageName");
                vkeyModule.apps.put(entry, vkeyAppInfo);
            }
            realVkeyData.put(entry, vkeyModule);
        }
    }

    public static HashMap<String, VkeyModule> loadVkeyData(Context c) {
        HashMap<String, VkeyModule> realVkeyData = null;
        String json = getVkeyString(c, "vkey_data");
        if (!TextUtils.isEmpty(json)) {
            try {
                HashMap<String, VkeyModule> vkeyData = new HashMap<String, VkeyModule>();
                JSONObject vkeyObject = new JSONObject(json);
                // 获取数据键
                parseVkeyEntry(vkeyData, "singer", vkeyObject);
                parseVkeyEntry(vkeyData, "double", vkeyObject);
                parseVkeyEntry(vkeyData, "three", vkeyObject);
                // The map is returned only after all three entries parse, so a failure gives null
                // rather than a partial map. An empty map means the JSON was valid but held none
                // of the entries.
                realVkeyData = vkeyData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return realVkeyData;
    }
}
