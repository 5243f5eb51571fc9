/*
 * Persists server configuration text in a shared preferences file named server_config and drops
 * the cached ServerConfigEntity so it reloads from that text.
 */
package com.brivelia.serverconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.brivelia.serverconfig.model.ServerConfigEntity;

import org.json.JSONObject;

public class ServerConfigStore {

    public static SharedPreferences getPreferences(Context context) {
        // Above API level 10 the file is opened with MODE_MULTI_PROCESS so other processes of the
        // app see updates; older releases open the same file with MODE_PRIVATE.
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ) {
            return context.getApplicationContext().getSharedPreferences("server_config", Context.MODE_MULTI_PROCESS);
        }
        return context.getApplicationContext().getSharedPreferences("server_config", Context.MODE_PRIVATE);
    }

    public static void saveServerConfig(Context context, String configText) {
        if ( !TextUtils.isEmpty(configText) ) {
            try {
                JSONObject json = new JSONObject(configText);
                // Rechecks retCode so only a zero code is stored; clearing the singleton makes the
                // next getInstance after this write rebuild from the stored text.
                if ( json.optInt("retCode") == 0 ) {
                    ServerConfigEntity.getInstance(context);
                    ServerConfigEntity.setInstance(null);
                    putPreference(context, "serverContent", configText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void putPreference(Context context, String key, Object value) {
        putPreferenceTyped(context, key, value, 35);
    }

    /**
     * Type codes: 34 int, 35 string, 36 float, 37 long, anything else string; a value whose class
     * does not match the code throws a ClassCastException, which is caught so nothing is written.
     * commit saves synchronously.
     */
    static void putPreferenceTyped(Context context, String key, Object value,
            int typeCode) {
        try {
            SharedPreferences prefs = getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            switch (typeCode) {
                case 34:
                    editor.putInt(key, (Integer)value);
                    break;
                case 35:
                    editor.putString(key, (String)value);
                    break;
                case 36:
                    editor.putFloat(key, (Float)value);
                    break;
                case 37:
                    editor.putLong(key, (Long)value);
                    break;
                default:
                    editor.putString(key, (String)value);
                    break;
            }
            editor.commit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
