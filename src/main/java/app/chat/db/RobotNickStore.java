/*
 * Caches robot nicknames keyed by JID in the single table table_sw. saveRobots replaces the whole
 * table from a robot list, getNickName reads one nickname back and updateNickName edits one in
 * place. createTable must have run before any of them.
 */
package app.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.util.CommonUtils;
import app.util.Logger;

import java.util.List;

public class RobotNickStore {
    private DbHelper dbHelper;
    public RobotNickStore(DbHelper helper)
    {
        dbHelper = helper;
    }

    protected synchronized void createTable()
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.enableWriteAheadLogging();
        db.execSQL("create table if not exists table_sw("
                + "id integer PRIMARY KEY autoincrement, "
                + "sw_jid varchar, "
                + "sw_nike varchar);");
        CommonUtils.closeQuietly(db);
    }

    public void saveRobots(List<RobotInfo> lstRobot){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Clearing first makes the table mirror the list, and an empty list leaves it empty. A
        // failed insert returns -1 and the loop goes on, so the other robots are still saved.
        db.delete("table_sw",null,null);
        for (RobotInfo data : lstRobot){
            ContentValues values = new ContentValues();
            values.put("sw_jid", data.getContact().getJID());
            values.put("sw_nike", data.getContact().getmNickName());
            db.insert("table_sw",null,values);
        }
        CommonUtils.closeQuietly(db);
    }

    public String getNickName(String jid){
        // The JID itself is the result when no row matches or the query throws. If several rows
        // share the JID, the first row returned wins.
        String name = jid;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            String clause = String.format("%s = ?", "sw_jid");
            cursor = db.query("table_sw", new String[]{"sw_nike"}, clause, new String[]{jid}, null, null, null);
            int num = cursor.getCount();
            if (num > 0) {
                cursor.moveToNext();
                name = cursor.getString(cursor.getColumnIndex("sw_nike"));
            }
        }catch (Exception e){
            Logger.verbose(e);
        }finally {
            CommonUtils.closeQuietly(cursor,db);
        }
        return name;
    }

    public void updateNickName(String jid,String nickName){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("sw_nike", nickName);
            String clause = String.format("%s = ?", "sw_jid");
            // Every row with this JID is changed. With no such row nothing is inserted, and
            // getNickName keeps falling back to the JID.
            db.update("table_sw", values, clause, new String[]{jid});
        } catch (Exception e) {
            Logger.verbose(e);
        }finally {
            CommonUtils.closeQuietly(db);
        }
    }
}
