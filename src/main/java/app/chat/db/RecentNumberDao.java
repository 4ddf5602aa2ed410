/*
 * Records the numbers the user entered together with the time each was last used, and reads back
 * the most recent ones. saveRecentNumber either refreshes the time of a stored number or adds a
 * new row. getRecentNumbers reads rows newest first and keeps at most three valid numbers.
 * Failures in both methods are logged through Logger.verbose and not rethrown.
 */
package app.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.CommonUtils;
import app.util.Logger;
import app.util.RobotUtils;

import java.util.ArrayList;

public class RecentNumberDao {
    private DbHelper dbHelper;

    public RecentNumberDao(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    protected synchronized void createRecentNumberTable() {
        SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
        sqliteDatabase.enableWriteAheadLogging();

        // number_time holds System.currentTimeMillis(). The column has integer affinity, so SQLite
        // stores these values as 64-bit integers despite the "int" type name.
        String sql = "create table if not exists " + DbHelper.TABLE_NUMBER + "(id integer PRIMARY KEY autoincrement, number varchar, number_time int);";
        sqliteDatabase.execSQL(sql);
        CommonUtils.closeQuietly(sqliteDatabase);
    }

    public ArrayList<String> getRecentNumbers(int i) {
        ArrayList<String> number = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(DbHelper.TABLE_NUMBER, null, null, null, null, null, "number_time" + " DESC", null);
            // Stops once three numbers are kept, and numbers that fail RobotUtils.isValidNumber
            // are skipped without counting. For example, rows at times 50, 40, 30 and 20 with the
            // 40 entry invalid return the numbers from 50, 30 and 20.
            while (cursor.moveToNext() && number.size() != 3) {
                String numberText = cursor.getString(cursor.getColumnIndex("number"));
                if (RobotUtils.isValidNumber(numberText))
                    number.add(numberText);
            }
        } catch (Exception e) {
            // After a failure, the numbers gathered so far are still returned.
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        return number;
    }

    public void saveRecentNumber(String number) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // The query is used only for its row count, and that count decides between update and
            // insert.
            cursor = db.query(DbHelper.TABLE_NUMBER, null, String.format("%s = ?", "number"), new String[]{number}, null, null, null);
            int count = cursor.getCount();
            if (count > 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("number_time", System.currentTimeMillis());
                // Repeated saves of one number refresh its time instead of adding rows, so the
                // number keeps a single entry in the newest-first ordering.
                db.update(DbHelper.TABLE_NUMBER, contentValues, String.format("%s = ?", "number"), new String[]{number});
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("number", number);
                contentValues.put("number_time", System.currentTimeMillis());
                db.insert(DbHelper.TABLE_NUMBER, null, contentValues);
            }
        } catch (Exception e) {
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
    }
}
