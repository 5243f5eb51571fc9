/*
 * Keeps analytics records in a local SQLite table and sends them in batches to a stats server,
 * along with a cached device header and a stored random UUID. Callers add rows through saveRecord.
 * uploadPending reads the uploadable rows, wraps them in one JSON object, then gzips and POSTs it;
 * on an "ok" reply the sent rows are deleted. The static cutoffTime links those steps: loadRecords
 * sets it to the server time of the read, and the later delete removes only rows stamped at or
 * before it. Session ids live separately in the "extra" shared preferences and are timed with
 * elapsed realtime.
 */
package com.brivelia.dev.common.analytics;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.prefs.PrefsStore;
import com.brivelia.dev.common.time.ServerTime;
import com.brivelia.dev.common.io.DeviceInfo;
import com.brivelia.dev.common.io.RegionInfo;
import com.brivelia.dev.common.io.ScreenAdapter;
import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.io.ChannelHelper;
import com.brivelia.games.util.AppInfoUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.HardInfo;

public class AnalyticsStore extends SQLiteOpenHelper {

	private Context context;
	private static AnalyticsStore instance;
	/**
	 * Server time taken by the last loadRecords call; upload passes it to deleteRecordsBefore as
	 * the delete bound, so it must be set before upload runs.
	 */
	private static long cutoffTime;

	private AnalyticsStore(Context context) {
		super(context, "analytics.db", null, 1);
		this.context = context.getApplicationContext();
	}

	/**
	 * One static instance per process, so all reads and writes share the same synchronized methods
	 * and lock.
	 */
	public static AnalyticsStore getInstance(Context context) {
		if (instance == null) {
			synchronized (AnalyticsStore.class) {
				if (instance == null) {
					instance = new AnalyticsStore(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Removes only rows that loadRecords would pick up (end_time above 100) and whose system_time
	 * is at or before the bound; rows with a smaller end_time stay.
	 */
	private synchronized boolean deleteRecordsBefore(long time) {
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			long affected = db.delete("analytic", "system_time <= ? and end_time > 100 ",
					new String[] { String.valueOf(time) });
			return affected != -1;
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return false;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE analytic(" + " data_object text NOT NULL," + " end_time  long default 0 ,"
				+ " system_time  long default 0 " + " PRIMARY KEY " + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * True when the last touch, in elapsedRealtime milliseconds, is less than expectTime ago; e.g.
	 * a last touch at 100000 and now at 120000 gives 20000, which is active under the 30000 limit.
	 */
	private static boolean isSessionActive(Context context, long expectTime) {
		SharedPreferences prof = SystemUtils.getSharedPrefs(context, "extra");
		long lastTime = prof.getLong("sessionLastTime", -1);
		long now = SystemClock.elapsedRealtime();
		return (now - lastTime) < expectTime;
	}

	/**
	 * Picks the test host when the channel is "test", else the live host. The gzipped message is
	 * written as the raw request body, and only a body from an HTTP 200 reply is read. When
	 * deleteOnOk is set, an "ok" reply triggers deleteRecordsBefore with the cutoff stored by
	 * loadRecords. Any exception yields false.
	 */
	private boolean upload(String msg, boolean deleteOnOk) {
		if (TextUtils.isEmpty(msg))
			return false;
		HttpURLConnection conn = null;
		OutputStream out = null;
		ByteArrayOutputStream byteaos = null;
		BufferedReader reader = null;
		try {
			String channel = ChannelHelper.getChannel(context, ChannelHelper.DEFAULT_CHANNEL);
			URL url;
			if (channel.equals("test")) {
				url = new URL("http://test.stats-server.example/userdata/total.do");
			} else {
				url = new URL("http://stats-server.example/userdata/total.do");
			}
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			// uploadPending holds the instance lock while this waits, so a slow server blocks
			// saveRecord callers for up to this read timeout.
			conn.setReadTimeout(10 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			out = conn.getOutputStream();
			byteaos = gzipCompress(msg);
			out.write(byteaos.toByteArray());
			StringBuffer buffer = new StringBuffer();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				buffer = new StringBuffer();
				reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					buffer.append(line);
				}
				if (buffer.toString().contains("ok") && deleteOnOk) {
					// 删除已提交的日志信息
					deleteRecordsBefore(cutoffTime);
				}

				// Only an answer containing "ok" counts as success.
				return buffer.toString().contains("ok");
			}
			return false;
		} catch (Throwable t) {
			t.printStackTrace();
			Log.d("Analytics", "error");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			SystemUtils.closeQuietly(out);
			SystemUtils.closeQuietly(byteaos);
			SystemUtils.closeQuietly(reader);
		}
		return false;
	}

	/**
	 * Returns null for null or empty input, which upload never passes because it rejects empty
	 * messages first; getBytes uses the platform default charset.
	 */
	public static ByteArrayOutputStream gzipCompress(String src) throws IOException {
		if (src == null || src.length() == 0) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(src.getBytes());
		gzip.close();
		return out;
	}

	/**
	 * Calls loadRecords first so that cutoffTime matches the rows being sent. loadRecords returns
	 * null for an empty table or a failed read, and then nothing is sent. The cached device header
	 * is the base object; touch mode, location, the custom UUID and the records under "data" are
	 * added fresh on each call.
	 */
	public synchronized boolean uploadPending() {
		boolean uploaded = false;
		try {
			JSONArray records = loadRecords();
			if (records != null && records.length() >= 0) {
				JSONObject root = new JSONObject(buildHeadJson());
				root.put("touchMode", PageAnalytics.enabled);
				root.put("country", RegionInfo.getCountry(context));
				root.put("area", RegionInfo.getArea(context));
				root.put("region", RegionInfo.getProvince(context));
				root.put("city", RegionInfo.getCity(context));
				root.put("isp", RegionInfo.getIsp(context));
				root.put("ip", RegionInfo.getIp(context));
				root.put("analytic-version", 1);
				root.put("custom_uuid", getCustomUuid());
				root.put("data", records);
				uploaded = upload(root.toString(), true);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return uploaded;
	}

	// Reuses the stored session if it was touched within the last 30 seconds
	public static String getSessionId(Context context) {
		SharedPreferences prof = SystemUtils.getSharedPrefs(context, "extra");

		// A missing id and an expired session both fall through to createSession, which stores a
		// new UUID and restarts the timer.
		String sessionId = prof.getString("sessionId", null);
		boolean need = true;
		if (sessionId == null) {
			need = true;
		} else {
			if (isSessionActive(context, 30000)) {
				// Touching on each hit keeps the 30 second window sliding, so an id survives as
				// long as calls come less than 30 seconds apart.
				touchSession(context);
				return sessionId;
			}
		}
		if (need)
			sessionId = createSession(context);
		return sessionId;
	}

	/**
	 * Returns rows newest system_time first, each parsed back into a JSONObject; one row that
	 * fails to parse aborts the whole read and returns null.
	 */
	private synchronized JSONArray loadRecords() {
		JSONArray array = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();
			cutoffTime = ServerTime.getServerTime(context);
			cursor = db.query("analytic", null, "end_time > 100 ", null, null, null, "system_time desc ");
			if (cursor != null && cursor.getCount() > 0) {
				array = new JSONArray();
				while (cursor.moveToNext()) {
					array.put(new JSONObject(cursor.getString(cursor.getColumnIndex("data_object"))));
				}
				return array;
			}
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return null;
	}

	public synchronized boolean saveRecord(String record) {
		return saveRecord(-1, record);
	}

	/**
	 * An end_time of -1 stamps both columns with the current server time. Any other value is
	 * stored as given, so a value of 100 or less keeps the row out of both loadRecords and
	 * deleteRecordsBefore. An empty record is not written and returns false.
	 */
	public synchronized boolean saveRecord(long end_time, String record) {
		SQLiteDatabase db = null;
		boolean success = false;
		if (!TextUtils.isEmpty(record))
			try {
				db = getWritableDatabase();
				ContentValues values = new ContentValues();
				long time = ServerTime.getServerTime(this.context);
				if (end_time == -1) {
					values.put("system_time", time);
					values.put("end_time", time);
				} else {
					values.put("system_time", time);
					values.put("end_time", end_time);
				}
				values.put("data_object", record);
				long r = db.insert("analytic", null, values);
				success = r != -1;
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				if (db != null)
					db.close();
			}
		return success;
	}

	private static final String HEAD_JSON_PREF = "analytic_head_json";

	/**
	 * Builds the device header once and stores it under HEAD_JSON_PREF; later calls return the
	 * stored string without rebuilding, so fields such as the version code keep their first values
	 * while the preference lasts. On failure it returns whatever was read from the preference.
	 */
	private synchronized String buildHeadJson() {
		String json = PrefsStore.getStringOrNull(HEAD_JSON_PREF);
		if (!TextUtils.isEmpty(json))
			return json;
		try {
			JSONObject root = new JSONObject();
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			int limitMem = am.getMemoryClass();
			int largeMem = am.getLargeMemoryClass();
			root.put("device_id", DeviceInfo.getDeviceId(context));
			root.put("android_id", DeviceInfo.getAndroidId(context));
			root.put("serial_number", DeviceInfo.getSerialNumber());
			root.put("wlan0_mac", DeviceInfo.getWlan0Mac());
			root.put("eth0_mac", DeviceInfo.getEthernetMac());
			root.put("anylst_ver", "1");
			root.put("build_model", android.os.Build.MODEL);
			root.put("build_CPU_ABI", android.os.Build.CPU_ABI);
			root.put("build_board", android.os.Build.BOARD);
			root.put("vercode", AppInfoUtils.getVersionCode(context));
			root.put("vername", AppInfoUtils.getVersionName(context));
			root.put("packageName", context.getPackageName());
			root.put("limitMem", limitMem);
			root.put("largeMem", largeMem);
			root.put("screenWidth", ScreenAdapter.getScreenWidth(context));
			root.put("screenHeight", ScreenAdapter.getScreenHeight(context));
			root.put("dpi", ScreenAdapter.getDensityDpi(context));
			root.put("cpuName", HardInfo.getCpuName());
			root.put("cpuCount", HardInfo.getCpuCores());
			root.put("umengChannel", ChannelHelper.getChannel(context, ChannelHelper.DEFAULT_CHANNEL));
			// The model name is URL-encoded here, while build_model above holds the raw value.
			root.put("device_name", URLEncoder.encode(android.os.Build.MODEL.trim(), "UTF-8"));
			json = root.toString();
			PrefsStore.putString(HEAD_JSON_PREF, json);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return json;
	}

	/**
	 * Stores the current elapsedRealtime as the session's last activity; commit writes
	 * synchronously.
	 */
	static void touchSession(Context context) {
		SharedPreferences prof = SystemUtils.getSharedPrefs(context, "extra");
		prof.edit().putLong("sessionLastTime", SystemClock.elapsedRealtime()).commit();
	}

	/**
	 * Generated once and kept in PrefsStore, so every upload carries the same UUID while that
	 * preference lasts.
	 */
	private static String getCustomUuid() {
		String uuid = PrefsStore.getStringOrNull("custom_uuid");
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			PrefsStore.putString("custom_uuid", uuid);
		}
		return uuid;
	}

	private static String createSession(Context context) {
		String sessionId = UUID.randomUUID().toString();
		SharedPreferences prof = SystemUtils.getSharedPrefs(context, "extra");
		prof.edit().putString("sessionId", sessionId).commit();
		touchSession(context);
		return sessionId;
	}

}
