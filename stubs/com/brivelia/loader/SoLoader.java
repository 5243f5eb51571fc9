/*
 * Stand-in for the maker's native library loader, which can't be had here. It loads no native
 * code: init reports done at once, and the manager object and the update, area and weather
 * queries ask the content server stand-in (stubs/contentserver) on up.vendor-b.example, which
 * stubs/hosts points at this machine.
 */
package com.brivelia.loader;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

public class SoLoader {

    private static final String SERVER = "http://up.vendor-b.example";

    /** The manager the callers reach by reflection. */
    public static Class<?> managerClass = Manager.class;
    public static Object managerInstance = new Manager();

    public static void init(Context context, Listener listener) {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /** Nothing native is held, so nothing is freed. */
    public static void release() {
    }

    /** 0: the player core is the loader's choice; VideoView still needs the core installed to use it. */
    public static int getPlayType() {
        return 0;
    }

    /** Keys vercode, url (String[]), md5, must, vername, desc, icon; empty when there is no update. */
    public static Bundle fetchLatestInfo(Context context) {
        try {
            String pkg = context.getPackageName();
            int vercode = context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
            JSONObject o = new JSONObject(get("/loader/update?package=" + enc(pkg) + "&vercode=" + vercode));
            Bundle b = new Bundle();
            if (o.length() == 0) {
                return b;
            }
            JSONArray urls = o.getJSONArray("url");
            String[] url = new String[urls.length()];
            for (int i = 0; i < url.length; i++) {
                url[i] = urls.getString(i);
            }
            b.putInt("vercode", o.getInt("vercode"));
            b.putStringArray("url", url);
            b.putString("md5", o.getString("md5"));
            b.putBoolean("must", o.getBoolean("must"));
            b.putString("vername", o.getString("vername"));
            b.putString("desc", o.getString("desc"));
            b.putString("icon", o.getString("icon"));
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keys country, region, city, area, isp, ip for this machine's address. */
    public static Bundle getUserArea() {
        return strings("/loader/area");
    }

    /** The weather of the city, as strings; null for an unknown city. */
    public static Bundle getWeatherApi(String cityCode, String need) {
        Bundle b = strings("/loader/weather?city=" + enc(cityCode) + "&need=" + enc(need));
        return b == null || b.isEmpty() ? null : b;
    }

    private static Bundle strings(String path) {
        try {
            JSONObject o = new JSONObject(get(path));
            Bundle b = new Bundle();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                b.putString(key, o.getString(key));
            }
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String enc(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    static String get(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + path).openConnection();
        conn.setConnectTimeout(3000);
        conn.setReadTimeout(5000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + path);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** The native manager's calls that the app makes by reflection. */
    public static class Manager {

        /** The link as the one entry of a play-link map. */
        public String getPlay_JSON(String link, long serverTime) {
            try {
                JSONObject entry = new JSONObject();
                entry.put("qxd", 1);
                entry.put("start", 0);
                entry.put("end", 0);
                entry.put("name", "");
                entry.put("urllist", new JSONArray().put(new JSONObject().put("link", link)));
                return new JSONObject().put("playlinkmap", new JSONArray().put(entry)).toString();
            } catch (Exception e) {
                return null;
            }
        }

        /** The link is already a stream URL. */
        public String getPlayURL(String link, long start, int type) {
            return link;
        }

        /** The hot list of the supplier: type "0" live channels, "1" videos. */
        public String getGamesHotLive_JSON(String supplierId, String type, String usertype) {
            try {
                return get("/loader/hotlive?supplierId=" + enc(supplierId) + "&type=" + enc(type)
                        + "&usertype=" + enc(usertype));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
