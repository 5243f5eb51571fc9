/*
 * Keeps the signed-in user's state in the shared preferences file "userInfo" and reads it back.
 * The user JSON stored under "user_json" decides whether a user counts as logged in, and it
 * supplies the user id and level. "newCookieFlag" switches the field name that postSyncRequest
 * uses for its payload. clearLoginInfo removes these keys together, after which isLoggedIn is
 * false, getUserId gives "-1" and the flag reads false.
 */
package com.brivelia.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivelia.dev.common.net.HttpHelper;
import com.brivelia.serverconfig.model.ServerConfigEntity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 说明：保存用户信息
 */
public class UserInfoHelper {
    public static String LOGIN_IP = "login_ip";
    public static String LOGIN_AREA = "login_area";
    public static String MONEY = "money";
    public static String EMAIL = "email";

    /**
     * Every reader and writer in this class goes through this one file, and multi-process mode
     * makes it reload changes written by another process.
     */
    public static SharedPreferences getUserPrefs(Context context) {
        return context.getSharedPreferences("userInfo", Context.MODE_MULTI_PROCESS);
    }

    public static String getUserPref(Context context, String key) {
        return getUserPrefs(context).getString(key, null);
    }

    /**
     * Builds four form fields, posts them to the bbs server's "/syn/api.php" and returns what
     * HttpHelper.postString gives back. The boolean and the int are sent as text, so exit=true and
     * time=30 become "true" and "30".
     */
    public static String postSyncRequest(Context context, String type, boolean exit, int time, String data) {
        NameValuePair pairs[];
        final ArrayList<NameValuePair> params = new ArrayList<>();
        NameValuePair typePair = new BasicNameValuePair("type", type);
        NameValuePair exitPair = new BasicNameValuePair("exit", exit + "");
        NameValuePair timePair = new BasicNameValuePair("time", time + "");
        NameValuePair dataPair;
        // The same payload is sent as "lkey" once newCookieFlag is stored as true, and as "data"
        // otherwise, including when the flag was never set.
        if (isNewCookieEnabled(context)) {
            dataPair = new BasicNameValuePair("lkey", data);
        } else {
            dataPair = new BasicNameValuePair("data", data);
        }
        pairs = new NameValuePair[]{typePair, exitPair, timePair, dataPair};
        for (NameValuePair p : pairs) {
            params.add(p);
        }
        final ServerConfigEntity entity = ServerConfigEntity.getInstance(context);
        final String url = entity.getServerBbs() + "/syn/api.php";
        return HttpHelper.postString(url, params);
    }

    /**
     * Reads one field from the stored user JSON. Looks inside "data" if present, else at the top
     * level. Returns null when nothing is stored, the JSON does not parse or its "data" is not an
     * object, and "" when the key is absent.
     */
    public static String getUserJsonField(Context context, String key) {
        String resultValue = null;
        String json = getUserPref(context, "user_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);

                JSONObject dataObj;
                if (jsonObj.has("data")) {
                    dataObj = jsonObj.getJSONObject("data");
                } else {
                    dataObj = jsonObj;
                }
                resultValue = dataObj.optString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultValue;
    }

    /**
     * Removes only the login-related keys and leaves the rest of the file as it is; commit writes
     * synchronously and blocks until the write is done.
     */
    public static void clearLoginInfo(Context c) {
        SharedPreferences.Editor editor = getUserPrefs(c).edit();
        editor.remove("LoginCookie");
        editor.remove("uuid");
        editor.remove("mac");
        editor.remove("wxIcon");
        editor.remove("rememberPwd");
        editor.remove("user_json");
        editor.remove("newCookieFlag");
        editor.remove("user_md5_pwd");
        editor.remove("user_v_dan_token");
        editor.commit();
    }

    public static String getLoginCookie(Context c) {
        return getUserPref(c, "LoginCookie");
    }

    /**
     * A missing field (empty string) and no stored JSON (null) both fall back to "-1".
     */
    public static String getUserId(Context c) {
        String userId = getUserJsonField(c, "userid");
        if (TextUtils.isEmpty(userId)) {
            userId = "-1";
        }
        return userId;
    }

    public static String getUserLevel(Context c) {
        return getUserJsonField(c, "slevel");
    }

    /**
     * Only checks that some user JSON is stored, without parsing it.
     */
    public static boolean isLoggedIn(Context c) {
        String jsonString = getUserPref(c, "user_json");
        return !TextUtils.isEmpty(jsonString);
    }

    public static boolean isNewCookieEnabled(Context c) {
        return getUserPrefs(c).getBoolean("newCookieFlag", false);
    }
}
