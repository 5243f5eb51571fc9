/*
 * Gathers hardware and system identifiers and manages a per-install device id called the vuid.
 * requestVuid answers from the vuid stored in the "extra" preferences when one exists. Otherwise
 * it makes sure a random install id exists and hands a DeviceRegisterTask to
 * ThreadPools.executeCached. That task calls buildQueryParams, which turns the identifiers into a
 * query string ending in a checksum from buildValidToken. The identifier getters catch their
 * errors and return "" instead of null, while getVuid returns null until a vuid has been stored.
 */
package com.brivelia.dev.common.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 关于设备信息
 *
 */
public class DeviceInfo {

    public static String getSerialNumber() {
        String sn = Build.SERIAL;
        // Build.SERIAL can be null, and callers expect a string.
        return sn == null ? "" : sn;
    }

    /**
     * Returns null until DeviceRegisterTask has saved a server response under "vuid".
     */
    public synchronized static String getVuid(Context context) {
        SharedPreferences prefs = SystemUtils.getSharedPrefs(context, "extra");
        return prefs.getString("vuid", null);
    }

    // 取各项参数的首尾字符拼接后做Base64编码，作为校验值
    private static String buildValidToken(String did, String ai, String sn, String mac, String bt, String m, String ca, String ab) {
        // Each argument contributes two characters, its first and its last, or "00" when it is
        // null or empty; a one-character value is doubled. The arguments arrive URL-encoded, so a
        // MAC of "aa:bb:cc" arrives as "aa%3Abb%3Acc" and contributes "ac". Eight arguments give a
        // 16-character string before encoding.
        StringBuffer output = new StringBuffer();
        output.append((did == null || did.length() == 0) ? "00" : (did.substring(0, 1) + did.substring(did.length() - 1)));
        output.append((ai == null || ai.length() == 0) ? "00" : (ai.substring(0, 1) + ai.substring(ai.length() - 1)));
        output.append((sn == null || sn.length() == 0) ? "00" : (sn.substring(0, 1) + sn.substring(sn.length() - 1)));
        output.append((mac == null || mac.length() == 0) ? "00" : (mac.substring(0, 1) + mac.substring(mac.length() - 1)));
        output.append((bt == null || bt.length() == 0) ? "00" : (bt.substring(0, 1) + bt.substring(bt.length() - 1)));
        output.append((m == null || m.length() == 0) ? "00" : (m.substring(0, 1) + m.substring(m.length() - 1)));
        output.append((ca == null || ca.length() == 0) ? "00" : (ca.substring(0, 1) + ca.substring(ca.length() - 1)));
        output.append((ab == null || ab.length() == 0) ? "00" : (ab.substring(0, 1) + ab.substring(ab.length() - 1)));
        // getBytes uses the platform default charset, and NO_WRAP keeps the Base64 output free of
        // line breaks.
        return Base64.encodeToString(output.toString().getBytes(), Base64.NO_WRAP);
    }

    public synchronized static void requestVuid(Context context, String versionName, int versionCode, String channel, DeviceIdCallback callback) {
        String vuid = getVuid(context);
        // A stored vuid is delivered right away on the calling thread, and no request is made.
        if (vuid != null) {
            if (callback != null) {
                callback.onSuccess(vuid);
            }
            return;
        }

        String installId = getInstallId(context);
        // In this case the callback fires later from the task, not from this method.
        ThreadPools.executeCached(new DeviceRegisterTask(context, installId, versionName, versionCode, channel, callback));
    }

    public static String getWlan0Mac() {
        String wlan0Mac = "";
        try {
            String line = "";
            InputStreamReader inputReader = null;
            // Reads the interface address from sysfs through a shell process. The first line,
            // trimmed, is the result; any failure or empty output leaves "".
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            inputReader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(inputReader);
            for (; line != null; ) {
                line = input.readLine();
                if (line != null) {
                    wlan0Mac = line.trim();
                    break;
                }
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        return wlan0Mac;
    }

    /**
     * DeviceId 需要 android.permission.READ_PHONE_STATE 权限
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any Throwable here, such as a SecurityException when the permission is missing,
            // falls through to the "" result.
            deviceId = mgr.getDeviceId();
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        return deviceId == null ? "" : deviceId;
    }

    public static String getEthernetMac() {
        String ethernetMac = "";
        try {
            String line = "";
            InputStreamReader inputReader = null;
            // Same approach as getWlan0Mac, but for the eth0 interface.
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
            inputReader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(inputReader);
            for (; line != null; ) {
                line = input.readLine();
                if (line != null) {
                    ethernetMac = line.trim();
                    break;
                }
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        return ethernetMac;
    }

    /**
     * AndroidId
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // The value is read through Settings.System; a null result or any Throwable becomes
            // "".
            androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        return androidId == null ? "" : androidId;
    }

    private static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Package-private so DeviceRegisterTask can build its request. Each value is URL-encoded as
     * UTF-8, and the catch blocks leave "" if that encoding is refused.
     */
    static String buildQueryParams(Context context) {
        StringBuilder builder = new StringBuilder();

        String did = "";
        try {
            did = URLEncoder.encode(getDeviceId(context), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String ai = "";
        try {
            ai = URLEncoder.encode(getAndroidId(context), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sn = "";
        try {
            sn = URLEncoder.encode(getSerialNumber(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String wlan0Mac = "";
        try {
            wlan0Mac = URLEncoder.encode(getWlan0Mac(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String ethernetMac = "";
        try {
            ethernetMac = URLEncoder.encode(getEthernetMac(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String m = "";
        try {
            m = URLEncoder.encode(android.os.Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String ca = "";
        try {
            ca = URLEncoder.encode(android.os.Build.CPU_ABI, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String ab = "";
        try {
            ab = URLEncoder.encode(android.os.Build.BOARD, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The field order is fixed and matches the order in which the same eight encoded values
        // are passed to buildValidToken, so the two orders must change together.
        builder.append("device_id").append("=").append(did);
        builder.append("&");
        builder.append("android_id").append("=").append(ai);
        builder.append("&");
        builder.append("serial_number").append("=").append(sn);
        builder.append("&");
        builder.append("wlan0_mac").append("=").append(wlan0Mac);
        builder.append("&");
        builder.append("eth0_mac").append("=").append(ethernetMac);
        builder.append("&");
        builder.append("build_model").append("=").append(m);
        builder.append("&");
        builder.append("build_CPU_ABI").append("=").append(ca);
        builder.append("&");
        builder.append("build_board").append("=").append(ab);

        // The "valid" checksum is computed from the encoded values, not the raw ones.
        String valid = buildValidToken(did, ai, sn, wlan0Mac, ethernetMac, m, ca, ab);
        builder.append("&");
        builder.append("valid").append("=").append(valid);
        return builder.toString();
    }

    private static String getInstallId(Context context) {
        SharedPreferences prefs = SystemUtils.getSharedPrefs(context, "extra");
        // The install id is generated once and reused afterwards; commit stores it before any
        // registration request starts.
        String installId = prefs.getString("install_id", null);
        if (installId == null) {
            installId = generateUuid();
            prefs.edit().putString("install_id", installId).commit();
        }
        return installId;
    }

}
