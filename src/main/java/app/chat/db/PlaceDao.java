/*
 * Keeps a flat list of places, each row holding a number and a name, in one fixed table.
 * createPlaceTable, called from DataManager.createTables, must run before getPlaces or savePlaces.
 * savePlaces replaces the whole list and getPlaces reads all of it back.
 */
package app.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.CommonUtils;

import com.soltavan.ikohsnetbot.model.PlaceBean;

import java.util.ArrayList;
import java.util.List;

public class PlaceDao {

    private DbHelper dbHelper;

    public PlaceDao(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    protected synchronized void createPlaceTable() {
        SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
        sqliteDatabase.enableWriteAheadLogging();

        // readPlace never reads the id column, so the PlaceBean objects carry only the number and
        // the name.
        String sql = "create table if not exists " + DbHelper.TABLE_PLACE + "(id integer PRIMARY KEY autoincrement, place_num varchar, place_name varchar);";
        sqliteDatabase.execSQL(sql);
        CommonUtils.closeQuietly(sqliteDatabase);
    }

    protected ArrayList<PlaceBean> getPlaces() {
        ArrayList<PlaceBean> placeList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select * from " + DbHelper.TABLE_PLACE;
        // There is no catch here, so a missing table reaches the caller as an exception.
        Cursor cursor = db.rawQuery(sql, null);
        PlaceBean placeBean;
        // moveToNext starts from before the first row, so an empty table gives an empty list.
        while (cursor.moveToNext()) {
            placeBean = new PlaceBean();
            readPlace(cursor, placeBean);
            placeList.add(placeBean);
        }
        CommonUtils.closeQuietly(cursor, db);
        return placeList;
    }

    protected void savePlaces(List<PlaceBean> places) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Each call first empties the table, so an empty list leaves no places stored. The delete
        // and the inserts run without a transaction.
        db.delete(DbHelper.TABLE_PLACE,null,null);
        for (PlaceBean place : places){
            ContentValues values = new ContentValues();
            values.put(DbHelper.COLUMN_PLACE_NUM,place.getPlace_num());
            values.put(DbHelper.COLUMN_PLACE_NAME,place.getPlace_name());
            db.insert(DbHelper.TABLE_PLACE,null,values);
        }
        CommonUtils.closeQuietly(db);
    }
    private synchronized void readPlace(Cursor cursor, PlaceBean contact) {
        contact.setPlace_num(cursor.getString(cursor.getColumnIndex(DbHelper.COLUMN_PLACE_NUM)));
        contact.setPlace_name(cursor.getString(cursor.getColumnIndex(DbHelper.COLUMN_PLACE_NAME)));
    }
}
