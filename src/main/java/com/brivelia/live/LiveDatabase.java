/*
 * Keeps a local SQLite copy of the live channel list, refreshes it from the live server and reads
 * channels out of it. updateAndOpen reads the version stored in the current file and requests the
 * list for that version. It then lets downloadDatabase replace the file and reopens it, and
 * getLocalChannels reads from that open connection. All instance methods share the one connection
 * and are synchronized on the single instance, so a download and a query never overlap.
 */
package com.brivelia.live;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.brivelia.dev.common.io.SystemUtils;
import com.brivelia.dev.common.time.ServerTime;
import com.brivelia.serverconfig.model.ServerConfigEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

/**
 * 类说明：直播数据库
 */
public class LiveDatabase {
    /**
     * Created lazily with double-checked locking; it holds the application context, so no activity
     * is kept alive by it.
     */
    private static LiveDatabase instance;
    private static String DB_NAME = "live.db";
    private SQLiteDatabase database = null;
    private Context context;

    private LiveDatabase(Context c) {
        context = c;
    }

    public static LiveDatabase getInstance(Context c) {
        if (instance == null) {
            synchronized (LiveDatabase.class) {
                if (instance == null) {
                    instance = new LiveDatabase(c.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Also returns true when the body is 1024 bytes or less, or when its length is unknown (-1),
     * since nothing is written in either case; any exception gives false.
     */
    private synchronized boolean downloadDatabase(String savePath, String downloadUrl) {
        HttpURLConnection conn = null;
        InputStream ins = null;
        InputStream gzipIns = null;
        OutputStream os = null;
        boolean isOk = false;
        try {
            System.out.println("livedb url =" + downloadUrl);
            URL url = new URL(downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            // The connect and each read wait at most 3 seconds, so a slow server makes the update
            // fail rather than hang.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.connect();
            // The response Date header, when present, updates the app's server time; getDate
            // returns 0 when the header is missing.
            long date = conn.getDate();
            if (date > 0) {
                ServerTime.setServerTime(context, date);
            }
            long size = conn.getContentLength();
            System.out.println("length =" + size);
            if (size > 1024) {
                gzipIns = new BufferedInputStream(conn.getInputStream());
                // Marks the stream, reads the first two bytes to detect gzip, then resets so that
                // whichever stream does the copy reads those bytes again.
                gzipIns.mark(2);
                byte[] header = new byte[2];
                int result = gzipIns.read(header);
                gzipIns.reset();

                if ((result != -1) && SystemUtils.isGzip(header)) {
                    ins = new GZIPInputStream(gzipIns);
                } else {
                    ins = gzipIns;
                }
                // Writes to a file beside the live one and puts it in place only once the whole
                // body is read, so a failed transfer partway through leaves the live file as it
                // was.
                File tmpFile = new File(getDbPath(context) + ".tmp");
                os = new FileOutputStream(tmpFile);
                byte[] buffer = new byte[2048];
                int byteCount = -1;
                while ((byteCount = ins.read(buffer)) != -1) {
                    os.write(buffer, 0, byteCount);
                }
                // Closed before the rename so that every byte is flushed to the temp file first.
                os.close();
                // A failed rename is thrown so that the catch turns it into a false result.
                if (!tmpFile.renameTo(new File(getDbPath(context)))) {
                    throw new IOException("live database not replaced");
                }
            }
            isOk = true;
        } catch (Exception e) {
        } finally {
            // Closing the gzip wrapper also closes the buffered stream beneath it, so only the
            // outermost stream needs closing.
            SystemUtils.closeQuietly(ins != null ? ins : gzipIns);
            SystemUtils.closeQuietly(os);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return isOk;
    }

    public static String getDbPath(Context c) {
        return c.getFileStreamPath(DB_NAME).getAbsolutePath();
    }

    /**
     * Reads vst_ver from the first row of the vst_ver table and gives 1 when the table is empty.
     * It throws if the table or column is missing, and updateAndOpen catches that.
     */
    private synchronized long queryVersion() {
        Cursor cursor = null;
        long ver = 1l;
        try {
            String sql = "select * from vst_ver";
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                ver = (cursor.getLong(cursor.getColumnIndex("vst_ver")));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ver;
    }

    /**
     * Returns true when a database file exists after the refresh and opens. The download's own
     * result is not checked, so a failed or skipped download still succeeds on the old file.
     */
    public synchronized boolean updateAndOpen() {
        ServerConfigEntity entity = ServerConfigEntity.getInstance(context);
        String server = entity.getServerLive();

        File dbFile = new File(getDbPath(context));
        boolean dbIsExist = dbFile.exists();
        long version = 1;
        if (dbIsExist) {
            try {
                database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,
                        SQLiteDatabase.OPEN_READWRITE);
                version = queryVersion();
                // Closed before the download, which replaces the same file.
                database.close();
            } catch (Exception e) {
                // If opening the file or reading its version fails, version stays 1, so the
                // request carries ver=1, the same as when no file exists.
                close();
            }
        }
        String url = server + "/list.vst?ver=" + version;

        downloadDatabase(getDbPath(context), url);
        boolean sucess = false;
        if (dbFile.exists()) {
            try {
                database = SQLiteDatabase.openDatabase(getDbPath(context), null,
                        SQLiteDatabase.OPEN_READWRITE);
                sucess = true;
            } catch (Exception e) {
            }
        }
        System.out.println("init sucess =" + sucess);
        return sucess;
    }

    /**
     * Needs a prior successful updateAndOpen. Reads rows with vst_status 1 into channels, returns
     * an empty list when no rows match, and returns null only if the query gives no cursor.
     */
    public synchronized ArrayList getLocalChannels() {
        long start = System.currentTimeMillis();
        ArrayList<LiveChannel> list = null;
        Cursor cursor = null;
        try {
            String sql = "select * from vst_tvdata where vst_status =1 ";
            cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                list = new ArrayList<LiveChannel>();
                while (cursor.moveToNext()) {
                    String channelId = cursor.getString(cursor
                            .getColumnIndex("vst_vid"));
                    int number = cursor.getInt(cursor.getColumnIndex("vst_num"));
                    String strTypes = cursor.getString(cursor
                            .getColumnIndex("vst_cat"));
                    String title = cursor.getString(
                            cursor.getColumnIndex("vst_title"));
                    int epg = cursor.getInt(cursor.getColumnIndex("vst_epgid"));
                    int backup = cursor.getInt(cursor.getColumnIndex("vst_backid"));
                    String area = cursor.getString(cursor.getColumnIndex("vst_area"));
                    String vkey = cursor.getString(cursor.getColumnIndex("vst_qxd"));
                    String strUrls = cursor.getString(cursor
                            .getColumnIndex("vst_urllist"));
                    String tsUrls = cursor.getString(cursor.getColumnIndex("vst_tsurl"));
                    String initials = "";
                    // The initials, tvbackurl and epgcode columns are optional, so files without
                    // them still load, with an empty string or null in their place.
                    if (cursor.getColumnIndex("vst_initials") != -1) {
                        initials = cursor.getString(cursor.getColumnIndex("vst_initials"));
                    }

                    String tvBackUrl = "";
                    if (cursor.getColumnIndex("vst_tvbackurl") != -1) {
                        tvBackUrl = cursor.getString(cursor.getColumnIndex("vst_tvbackurl"));
                    }

                    String epgCode = null;
                    int epgCodeCol = cursor.getColumnIndex("vst_epgcode");
                    if (epgCodeCol >= 0) {
                        epgCode = cursor.getString(epgCodeCol);
                    }

                    LiveChannel channel = new LiveChannel();
                    channel.tvBackUrl = tvBackUrl;
                    channel.epgCode = epgCode;
                    channel.channelId = channelId;
                    channel.number = number;
                    channel.initials = initials;
                    channel.groupName = "默认";
                    // Each #-separated category becomes a type in the default group, so "1#5"
                    // yields the types "1" and "5".
                    String[] typeNames = strTypes.split("#");
                    channel.types = new ArrayList<LiveType>();
                    for (String typeName : typeNames) {
                        LiveType type = new LiveType("默认", typeName);
                        channel.types.add(type);
                    }
                    // The upper-cased first letter of the initials is added as one more type, so
                    // "cctv" adds "C".
                    if (!TextUtils.isEmpty(initials)) {
                        initials = initials.substring(0, 1).toUpperCase();
                        LiveType liveType = new LiveType("默认", initials);
                        channel.types.add(liveType);
                    }
                    channel.area = area;
                    channel.hasEpg = (epg == 1);
                    channel.hasBackup = (backup == 1);
                    channel.title = title;
                    channel.urls = strUrls.split("#");
                    // An empty or null ts list leaves tsUrls null rather than an empty array.
                    if (!TextUtils.isEmpty(tsUrls)) {
                        channel.tsUrls = tsUrls.split("#");
                    } else {
                        channel.tsUrls = null;
                    }
                    channel.accessTag = vkey;
                    list.add(channel);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        long end = System.currentTimeMillis();
        System.out.println("getLocalChannels" + (end - start));
        return list;
    }

    /**
     * Does nothing when no database is open; after closing, the queries need updateAndOpen again.
     */
    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }
}
