/*
 * Remembers network SSIDs in table_ssid, with the time each one was last saved, and hands back the
 * most recent ones. saveSsid inserts a new SSID or refreshes the timestamp of a known one.
 * getSsids reads them newest first.
 */
package app.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.CommonUtils;
import app.util.Logger;

import java.util.ArrayList;

public class SsidStore {

    private DbHelper dbHelper;
    public SsidStore(DbHelper helper)
    {
        dbHelper = helper;
    }

    protected synchronized void createTable()
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.enableWriteAheadLogging();
        db.execSQL("create table if not exists table_ssid("
                + "id integer PRIMARY KEY autoincrement, "
                + "ssid varchar, "
                + "ssid_time int);");
        db.close();
        CommonUtils.closeQuietly(db);
    }

    public ArrayList<String> getSsids() {
        ArrayList<String> lst = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Ordering by ssid_time descending with a limit of "3" returns at most three SSIDs,
            // latest saved first. An empty table or a query error gives an empty list.
            cursor = db.query("table_ssid", null, null, null, null, null, "ssid_time DESC", "3");
            while (cursor.moveToNext()) {
                lst.add(cursor.getString(cursor.getColumnIndex("ssid")));
            }
        } catch (Exception e) {
            Logger.verbose(e);
        }finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        return lst;
    }

    public void saveSsid(String ssid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Looking the SSID up first keeps one row per SSID. A known SSID only has its
            // ssid_time set to the current time in milliseconds, which moves it to the front of
            // getSsids. An unknown SSID is inserted.
            cursor = db.query("table_ssid", null, String.format("%s = ?", "ssid"), new String[]{ssid}, null, null, null);
            int num = cursor.getCount();
            if (num > 0) {
                ContentValues values = new ContentValues();
                values.put("ssid_time", System.currentTimeMillis());
                String clause = String.format("%s = ?", "ssid");
                db.update("table_ssid", values, clause, new String[]{ssid});
            } else {
                ContentValues values = new ContentValues();
                values.put("ssid", ssid);
                values.put("ssid_time", System.currentTimeMillis());
                db.insert("table_ssid", null, values);
            }
        } catch (Exception e) {
            Logger.verbose(e);
        }finally {
            CommonUtils.closeQuietly(cursor, db);
        }
    }
}
