/*
 * Stores chat contacts in SQLite, with one table per sw value, named TABLE_CONTACT_LIST followed
 * by sw and always passed through CommonUtils.quoteIdentifier. Each method takes its own database
 * reference from DbHelper, runs its statement and closes that reference before it returns. Every
 * method is synchronized on the DAO, so calls on one instance run one at a time.
 * createContactTable must run for a given sw before the other methods, which otherwise hit a
 * missing table. Rows become ContactStruct objects through readContact, and lookups, updates and
 * deletes by JID use user_jid, which the schema keeps unique.
 */
package app.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.util.CommonUtils;
import app.util.RobotUtils;

import com.soltavan.ikohsnetbot.model.ContactStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds no state beyond the helper, so one instance serves every sw table.
 */
public class ContactDao {
    /**
     * Shared with the other DAOs that DataManager builds; each call here opens and releases its
     * own reference through it.
     */
    private DbHelper dbHelper;

    public ContactDao(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * 创建客户信息表
     */
    protected synchronized void createContactTable(String sw) {
        // sw is appended as it stands, so sw "abc" gives contact_List_tableabc, and a null sw
        // appends the text "null".
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        // user_jid is UNIQUE, so insert cannot add a second row with the same JID. id is the
        // autoincrement key that deleteContactById targets.
        String sql = "create table if not exists " + CommonUtils.quoteIdentifier(table) + "(id integer primary key autoincrement, user_jid varchar(256) default null unique, user_name varchar(256) default null, nick_name varchar(256) default null, user_avatar_path varchar(256) default null, user_avatar_byte blob default null )";
        String index = "create unique index if not exists ia on " + CommonUtils.quoteIdentifier(table) + "(user_jid)";
        sqliteDatabase.execSQL(sql);
        sqliteDatabase.execSQL(index);
        CommonUtils.closeQuietly(sqliteDatabase);
    }

    /**
     * 插入客户信息
     */
    protected synchronized boolean insertContact(ContactStruct contact, String sw) {
        long row = 0;
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        ContentValues cv = new ContentValues();
        cv.put("user_jid", contact.getmUserJid());
        cv.put("user_name", contact.getmUserName());
        cv.put("nick_name", contact.getmNickName());
        cv.put("user_avatar_path", contact.getmUserAvatarPath());
        // The avatar bytes go into a BLOB column, and a null array stores NULL.
        cv.put("user_avatar_byte", contact.getmUserAvatar());
        // SQLiteDatabase.insert returns -1 when the row cannot be added, for example when the JID
        // is already present or the table is missing, and the method then returns false; otherwise
        // it returns the new row id.
        row = sqliteDatabase.insert(CommonUtils.quoteIdentifier(table), null, cv);
        CommonUtils.closeQuietly(sqliteDatabase);
        return row >= 0;
    }

    /**
     * 插入客户信息
     */
    protected synchronized boolean insertContacts(List<ContactStruct> contacts, String sw) {
        // Stays false for an empty list, because the loop never runs.
        boolean flag = false;
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        Iterator<ContactStruct> iterator = contacts.iterator();
        ContactStruct contact;

        while (iterator.hasNext()) {
            contact = iterator.next();

            ContentValues cv = new ContentValues();
            cv.put("user_jid", contact.getmUserJid());
            cv.put("user_name", contact.getmUserName());
            cv.put("nick_name", contact.getmNickName());
            cv.put("user_avatar_path", contact.getmUserAvatarPath());
            cv.put("user_avatar_byte", contact.getmUserAvatar());
            // Each row is inserted on its own with no surrounding transaction, so a duplicate JID
            // fails only that row and the loop goes on to the next contact.
            long row = sqliteDatabase.insert(CommonUtils.quoteIdentifier(table), null, cv);
            // the result reflects only the last insert
            flag = row >= 0;
        }
        CommonUtils.closeQuietly(sqliteDatabase);
        return flag;
    }

    protected synchronized List<ContactStruct> getAllContacts(String sw) {
        List<ContactStruct> list = new ArrayList<ContactStruct>();
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        ContactStruct contact;
        Cursor cursor = null;
        String sql = String.format(Locale.US, "SELECT * FROM %s ", CommonUtils.quoteIdentifier(table));
        try {
            // rawQuery throws SQLiteException when this sw has no table yet; the catch then
            // returns the empty list.
            cursor = sqliteDatabase.rawQuery(sql, null);
        } catch (SQLiteException e) {
            CommonUtils.closeQuietly(sqliteDatabase);
            return list;
        }
        // Builds one new ContactStruct per row, from first to after-last. With no ORDER BY, the
        // list follows the order SQLite returns the rows in.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                contact = new ContactStruct();
                readContact(cursor, contact);
                list.add(contact);
                cursor.moveToNext();
            }
        }
        CommonUtils.closeQuietly(cursor, sqliteDatabase);
        return list;
    }

    protected synchronized ContactStruct findContact(String sw, String userJid) {
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        // Stays null when no row matches, and callers see that null as "not found".
        ContactStruct contact = null;
        Cursor cursor = null;
        String sql = String.format(Locale.US, "SELECT * FROM %s WHERE %s=?", CommonUtils.quoteIdentifier(table), "user_jid");
        try {
            // String.valueOf turns a null userJid into the text "null". The query then looks for a
            // row whose JID is that literal string, so rows whose JID is SQL NULL never match.
            cursor = sqliteDatabase.rawQuery(sql, new String[]{String.valueOf(userJid)});
        } catch (SQLiteException e) {
            e.printStackTrace();
            return contact;
        }
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // user_jid is unique, so at most one row comes back; the loop would keep only the last
            // row read.
            while (!cursor.isAfterLast()) {
                contact = new ContactStruct();
                readContact(cursor, contact);
                cursor.moveToNext();
            }
        }
        CommonUtils.closeQuietly(cursor, sqliteDatabase);

        return contact;
    }

    /**
     * Like the other methods this one is synchronized. With no match or a failed query it
     * falls back to the formatted JID, so callers always get a displayable string.
     */
    public synchronized String getContactInfo(String sw, String userJid) {
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        ContactStruct contact = null;
        Cursor cursor = null;
        String sql = String.format(Locale.US, "SELECT * FROM %s WHERE %s=?", CommonUtils.quoteIdentifier(table), "user_jid");
        try {
            // Binds the JID the same way findContact does, so a null userJid is also sent as the
            // text "null".
            cursor = sqliteDatabase.rawQuery(sql, new String[]{String.valueOf(userJid)});
        } catch (SQLiteException e) {
            e.printStackTrace();
            return RobotUtils.formatJid(userJid);
        }
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // One ContactStruct is reused across the loop, so its fields end up holding the
                // last matching row.
                contact = new ContactStruct();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    readContact(cursor, contact);
                    cursor.moveToNext();
                }
                return RobotUtils.formatContact(contact);
            }
        } finally {
            // The finally runs on both paths out of the try, and for a match it runs after
            // formatContact has built the returned string.
            CommonUtils.closeQuietly(cursor, sqliteDatabase);
        }

        return RobotUtils.formatJid(userJid);
    }

    protected synchronized boolean deleteContactByJid(String userJid, String sw) {
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        String sql = String.format(Locale.US, "DELETE FROM %s WHERE %s=?",
                CommonUtils.quoteIdentifier(table), "user_jid");
        try {
            // execSQL reports no row count, so the method returns true whether or not any row had
            // this JID; it returns false only when the statement throws.
            sqliteDatabase.execSQL(sql, new Object[]{String.valueOf(userJid)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            CommonUtils.closeQuietly(sqliteDatabase);
        }
        return true;
    }

    protected synchronized boolean deleteContactById(ContactStruct contact, String sw) {
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        // The id comes from contact.getmId(), which readContact fills from the id column when
        // contacts are loaded from this table.
        String sql = String.format(Locale.US, "DELETE FROM %s WHERE %s='%d'",
                CommonUtils.quoteIdentifier(table), "id", contact.getmId());
        try {
            sqliteDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            CommonUtils.closeQuietly(sqliteDatabase);
        }
        return true;
    }


    protected synchronized boolean updateContact(ContactStruct contact, String sw) {
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        ContentValues cv = new ContentValues();
        // user_jid is always written, with the same value the WHERE clause matches, so the key of
        // the row stays the same.
        cv.put("user_jid", contact.getmUserJid());
        // Only non-null fields are written, so a null field keeps its stored value. For example, a
        // contact carrying only a new nick name changes nick_name and leaves the name, path and
        // avatar as they were.
        if (contact.getmUserName() != null)
            cv.put("user_name", contact.getmUserName());
        if (contact.getmNickName() != null)
            cv.put("nick_name", contact.getmNickName());
        if (contact.getmUserAvatarPath() != null)
            cv.put("user_avatar_path", contact.getmUserAvatarPath());
        if (contact.getmUserAvatar() != null)
            cv.put("user_avatar_byte", contact.getmUserAvatar());

        int row = 0;
        try {
            // update returns the number of matched rows. With no row for this JID that number is 0
            // and the method returns false; a thrown SQLiteException also leaves row at 0.
            row = sqliteDatabase.update(CommonUtils.quoteIdentifier(table), cv, "user_jid= ?", new String[]{String.valueOf(contact.getmUserJid())});
        } catch (SQLiteException e) {
        }
        CommonUtils.closeQuietly(sqliteDatabase);
        return row > 0;
    }

    protected synchronized boolean clearContacts(String sw) {
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        // Removes every row but keeps the table, so no createContactTable call is needed
        // afterwards. Because id is AUTOINCREMENT, new rows still get ids above the largest one
        // ever used.
        sqliteDatabase.execSQL("delete from " + CommonUtils.quoteIdentifier(table));
        CommonUtils.closeQuietly(sqliteDatabase);
        return true;
    }

    protected synchronized boolean deleteContactsByJids(List<String> contactsToDelete, String sw) {
        // Starts true and becomes false if any single delete throws. The later JIDs are still
        // tried, and an empty list returns true.
        boolean flag = true;
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        for (String CurrentContactJid : contactsToDelete) {

            String sql = String.format(Locale.US, "DELETE FROM %s WHERE %s=?",
                    CommonUtils.quoteIdentifier(table), "user_jid");
            try {
                sqliteDatabase.execSQL(sql, new Object[]{String.valueOf(CurrentContactJid)});
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        CommonUtils.closeQuietly(sqliteDatabase);
        return flag;
    }

    protected synchronized boolean replaceContacts(List<ContactStruct> contacts, String sw) {
        // A null sw stops here before any database access, while the other methods would append
        // "null" to the table name.
        if (sw == null)
            return false;
        String table = DbHelper.TABLE_CONTACT_LIST + sw;
        SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
        sqliteDatabase.enableWriteAheadLogging();
        for (ContactStruct contact : contacts) {
            ContentValues cv = new ContentValues();
            cv.put("user_jid", contact.getmUserJid());
            if (contact.getmUserName() != null)
                cv.put("user_name", CommonUtils.decodeUnicode(contact.getmUserName()));
            if (contact.getmNickName() != null)
                cv.put("nick_name", CommonUtils.decodeUnicode(contact.getmNickName()));
            if (contact.getmUserAvatarPath() != null)
                cv.put("user_avatar_path", contact.getmUserAvatarPath());
            if (contact.getmUserAvatar() != null)
                cv.put("user_avatar_byte", contact.getmUserAvatar());
            // replace is INSERT OR REPLACE. When the JID already exists, SQLite deletes that row
            // and inserts a new one, so the row gets a new id, and any column not put above
            // becomes NULL. This differs from updateContact, where a null field keeps its stored
            // value.
            sqliteDatabase.replace(CommonUtils.quoteIdentifier(table), null, cv);
        }
        CommonUtils.closeQuietly(sqliteDatabase);
        return false;
    }

    private synchronized void readContact(Cursor cursor, ContactStruct contact) {
        // Columns are found by name, which needs a cursor carrying every column of the contact
        // table, as the SELECT * queries above do.
        contact.setmId(cursor.getInt(cursor.getColumnIndex("id")));
        contact.setmUserJid(cursor.getString(cursor.getColumnIndex("user_jid")));
        contact.setmUserName(cursor.getString(cursor.getColumnIndex("user_name")));
        contact.setmNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
        contact.setmUserAvatarPath(cursor.getString(cursor.getColumnIndex("user_avatar_path")));
        contact.setmUserAvatar(cursor.getBlob(cursor.getColumnIndex("user_avatar_byte")));
    }
}
