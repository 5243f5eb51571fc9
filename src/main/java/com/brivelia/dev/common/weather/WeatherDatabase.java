/*
 * Holds a SQLite database of city names and codes shipped in the app's assets. The first time, or
 * whenever opening fails, it copies that asset into the app's database directory and opens the
 * copy read-write. queryCityCode looks up a code by exact name, and close releases the handle.
 */
package com.brivelia.dev.common.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivelia.dev.common.io.SystemUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WeatherDatabase {

    /**
     * Stays null if both open attempts fail; queryCityCode then returns "".
     */
    private SQLiteDatabase database;

    public WeatherDatabase(Context context) {
        try {
            // An existing copy is opened as it is; a missing one is copied from assets first.
            if (new File(context.getDatabasePath("weather3_total.db").getAbsolutePath()).exists()) {
                database = SQLiteDatabase.openDatabase(context.getDatabasePath("weather3_total.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            } else {
                copyDatabaseFromAssets(context);
                database = SQLiteDatabase.openDatabase(context.getDatabasePath("weather3_total.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (Throwable e) {
            try {
                copyDatabaseFromAssets(context);
                database = SQLiteDatabase.openDatabase(context.getDatabasePath("weather3_total.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Streams the asset in 1024-byte chunks over any existing file. I/O errors are printed and not
     * rethrown, so the caller goes on to open whatever was written.
     */
    private void copyDatabaseFromAssets(Context context) {
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buffers = new byte[1024];
        int len = -1;
        try {
            File file = context.getDatabasePath("weather3_total.db");
            // Parent folders are made on first use; FileOutputStream creates the file itself in
            // either case.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            is = context.getAssets().open("weather3_total.db");
            while ((len = is.read(buffers)) != -1) {
                fos.write(buffers, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whichever step failed, including when one was never opened.
            SystemUtils.closeQuietly(fos);
            SystemUtils.closeQuietly(is);
        }
    }

    public String queryCityCode(final String cityName) {

        if (database == null) {
            return "";
        }

        Cursor cursor = null;

        try {
            // Rows are sorted by _id, so a duplicate name resolves to the lowest _id.
            cursor = database.query("citys_code", null, "city_name=?", new String[]{cityName}, null, null, "_id");
            if (cursor != null && cursor.moveToFirst()) {
                // A missing "code" column makes getString throw. The catch below turns that into
                // "".
                return cursor.getString(cursor.getColumnIndex("code"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {cursor.close();}
        }

        return "";
    }

    public void close() {
        if (database != null)
            database.close();
    }
}
