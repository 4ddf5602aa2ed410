/*
 * Keeps one SQLite contact table per caller-supplied name. The table name is "user_table" followed
 * by that name, passed through CommonUtils.quoteIdentifier. createUserTable must run for a name
 * before loadContact, insertContact or updateContact use that table. Those four methods each take
 * a database from the shared DbHelper, turn on write-ahead logging and close the database before
 * returning. All methods are synchronized on the store, so calls on one instance run one at a
 * time.
 */
package app.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltavan.ikohsnetbot.model.ContactStruct;

import app.util.CommonUtils;
import app.util.Logger;

import java.util.Locale;

public class ContactStore {

    private DbHelper dbHelper;
    public ContactStore(DbHelper helper){
        dbHelper = helper;
    }

    /**
     * For name "42" the table is user_table42. user_jid is UNIQUE, so two rows cannot share a jid.
     * Calling this again is harmless because of "if not exists".
     */
    protected synchronized void createUserTable(String tableName){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.enableWriteAheadLogging();
        String strTableUser = "create table if not exists " + CommonUtils.quoteIdentifier("user_table".concat(tableName)) + "("
                + "id integer primary key autoincrement, "
                + "user_jid varchar(256) default null unique, "
                + "user_name varchar(256) default null, "
                + "user_avatar_path varchar(256) default null, "
                + "user_avatar_byte blob default null "
                + ")";
        db.execSQL(strTableUser);
        CommonUtils.closeQuietly(db);
    }

    protected synchronized ContactStruct loadContact(String name){
        Cursor cursor = null;
        ContactStruct ci = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            db.enableWriteAheadLogging();
            String sql = String.format(Locale.US, "SELECT * FROM %s ", CommonUtils.quoteIdentifier("user_table".concat(name)));
            cursor = db.rawQuery(sql, null);
            // With no ORDER BY, the row read is whichever row the query returns last. On an empty
            // table moveToLast returns false, the column reads in fillContact throw, and the catch
            // returns null instead of an empty contact.
            cursor.moveToLast();
            ci = new ContactStruct();
            fillContact(cursor, ci);
        } catch (Exception e) {
            Logger.verbose(e);
            return null;
        }finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        return ci;
    }

    protected synchronized boolean insertContact(ContactStruct contact, String name){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.enableWriteAheadLogging();
        ContentValues values = new ContentValues();
        values.put("user_jid", contact.getmUserJid());
        values.put("user_name", contact.getmUserName());
        values.put("user_avatar_path", contact.getmUserAvatarPath());
        values.put("user_avatar_byte", contact.getmUserAvatar());
        // SQLiteDatabase.insert returns -1 on failure, including a duplicate user_jid rejected by
        // the UNIQUE constraint, so the method then returns false.
        long id = db.insert(CommonUtils.quoteIdentifier("user_table".concat(name)), null, values);
        CommonUtils.closeQuietly(db);
        return id >= 0;
    }

    protected synchronized boolean updateContact(ContactStruct contact, String name){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.enableWriteAheadLogging();
        ContentValues values = new ContentValues();
        values.put("user_jid", contact.getmUserJid());
        values.put("user_name", contact.getmUserName());
        values.put("user_avatar_path", contact.getmUserAvatarPath());
        values.put("user_avatar_byte", contact.getmUserAvatar());
        // Rows are matched on user_jid and every listed column, jid included, is overwritten;
        // false means no row had that jid. String.valueOf turns a null jid into the text "null",
        // so it matches only a stored "null" string, never a SQL NULL.
        int ret = db.update(CommonUtils.quoteIdentifier(
                "user_table".concat(name)), values, "user_jid= ?", new String[]{String.valueOf(contact.getmUserJid())});
        CommonUtils.closeQuietly(db);
        return ret > 0;
    }

    private synchronized ContactStruct fillContact(Cursor cursor, ContactStruct contact) {
        contact.setmId(cursor.getInt(cursor.getColumnIndex("id")));
        contact.setmUserJid(cursor.getString(cursor.getColumnIndex("user_jid")));
        contact.setmUserName(cursor.getString(cursor.getColumnIndex("user_name")));
        contact.setmUserAvatarPath(cursor.getString(cursor.getColumnIndex("user_avatar_path")));
        contact.setmUserAvatar(cursor.getBlob(cursor.getColumnIndex("user_avatar_byte")));
        return contact;
    }

}
