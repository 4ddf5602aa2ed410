/*
 * Keeps a list of robot numbers for each wlan value, each list in its own single-column table
 * named TABLE_ROBOT plus the wlan and quoted. createRobotTable must run for a wlan before its list
 * is saved. saveRobotNumbers replaces the stored list, and getRobotNumbers returns it in the order
 * SQLite gives back.
 */
package app.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.CommonUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RobotDao {
    private DbHelper dbHelper;

    public RobotDao(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Quotes the combined name so any wlan text is used as a single identifier; for example, wlan
     * "home" gives table_robothome.
     */
    private String robotTableName(String wlan) {
        return CommonUtils.quoteIdentifier(DbHelper.TABLE_ROBOT + wlan);
    }

    public synchronized void createRobotTable(String wlan) {
        SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        // number has no key or unique constraint, so duplicate numbers are kept.
        String sql = "create table if not exists " + robotTableName(wlan) + "(number varchar);";
        sqliteDatabase.execSQL(sql);
        CommonUtils.closeQuietly(sqliteDatabase);
    }

    public ArrayList<String> getRobotNumbers(String wlan) {
        ArrayList<String> robots = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // A missing table throws here; the catch logs the failure, and the empty list is
            // returned.
            cursor = db.query(robotTableName(wlan), null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                robots.add(cursor.getString(cursor.getColumnIndex("number")));
            }
        } catch (Exception e) {
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        return robots;
    }

    public void saveRobotNumbers(String wlan, List<String> numbers) {
        String tableName = robotTableName(wlan);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The delete and every insert are committed together, so the old list is removed and the
        // new one stored as one commit. An empty list leaves the table empty.
        db.beginTransaction();
        db.delete(tableName, null, null);
        for (String number : numbers) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("number", number);
            db.insert(tableName, null, contentValues);
        }
        // Marking the transaction successful before endTransaction makes endTransaction commit
        // instead of roll back.
        db.setTransactionSuccessful();
        db.endTransaction();
        CommonUtils.closeQuietly(db);
    }
}
