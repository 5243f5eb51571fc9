/*
 * Returns region details such as country, city, ISP or IP from PrefsStore. When a value is
 * missing, it starts a RegionQueryTask on the cached pool to fill the store. The first call for an
 * empty key therefore returns an empty string, or the default province for getRegion, and later
 * calls return the stored value.
 */
package com.brivelia.dev.common.io;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.loader.Listener;
import com.brivelia.dev.common.StringIds;
import com.brivelia.dev.common.prefs.PrefsStore;

public class RegionInfo {

    /**
     * Synchronized on the class. The listener fires at once when a value is cached; otherwise it
     * fires only if the background query later stores a non-empty value. Every call made while the
     * value is empty starts another query.
     */
    private static synchronized String queryInfo(Context context, String key, Listener l) {
        String cachedValue = PrefsStore.getStringOrNull(key);
        if (TextUtils.isEmpty(cachedValue)) {
            ThreadPools.executeCached(new RegionQueryTask(key, l));
        } else {
            if (l != null) {
                l.onLoaded();
            }
        }
        return cachedValue == null ? "" : cachedValue;
    }

    public static String getCountry(Context context) {
        return queryInfo(context, "country", null);
    }

    /**
     * getProvince calls this with a null listener.
     */
    public static String getRegion(Context context,Listener l) {
        String value = queryInfo(context, "region", l);
        if (TextUtils.isEmpty(value))
            value = context.getString(StringIds.default_province);
        return value;
    }

    public static String getCity(Context context) {
        return queryInfo(context, "city", null);
    }

    public static String getArea(Context context) {
        return queryInfo(context, "area", null);
    }

    public static String getProvince(Context context) {
        return getRegion(context, null);
    }

    public static String getIsp(Context context) {
        return queryInfo(context, "isp", null);
    }

    public static String getIp(Context context) {
        return queryInfo(context, "ip", null);
    }
}
