/*
 * Creates and opens the per-user chat database, whose file name is a fixed prefix plus the user
 * id. It defines tb_chat for individual messages and tb_chat_list for one summary row per chat.
 * The column constants here are the names ChatDatabase uses in its queries.
 */
package app.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天数据库管理
 */
public class ChatOpenHelper extends SQLiteOpenHelper {

    /**
     * 聊天记录数据库名称前缀
     */
    private static final String DB_NAME_PREFIX = "chat_";

    /**
     * 数据库版本号
     */
    private static final int DB_VERSION = 1;

    /**
     * 主键编号
     */
    public static final String COLUMN_ID = "id";

    /**
     * 聊天记录表
     */
    public static final String TABLE_CHAT = "tb_chat";
    /**
     * tb_chat columns; messageType, message, messageTime and isMine are reused with the same names
     * in tb_chat_list.
     */
    public static final String COLUMN_SEND_JID = "sendJid";
    public static final String COLUMN_NICK = "nick";
    public static final String COLUMN_MESSAGE_TYPE = "messageType";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_MESSAGE_TIME = "messageTime";
    public static final String COLUMN_IS_MINE = "isMine";
    public static final String COLUMN_SEND_STATUS = "sendStatus";
    public static final String COLUMN_RECEIVE_STATUS = "receiveStatus";
    public static final String COLUMN_IS_READ = "isRead";

    /**
     * 聊天列表表
     */
    public static final String TABLE_CHAT_LIST = "tb_chat_list";
    /**
     * Columns only in tb_chat_list; chatID is declared UNIQUE, which ChatDatabase.saveChat relies
     * on to find at most one row per chat.
     */
    public static final String COLUMN_CHAT_ID = "chatID";
    public static final String COLUMN_CHAT_TYPE = "chatType";
    public static final String COLUMN_LAST_NICK = "lastNick";
    public static final String COLUMN_LAST_REMARK = "lastRemark";
    public static final String COLUMN_UNREAD = "unread";
    public static final String COLUMN_TOP_TIME = "topTime";

    /**
     * 数据库管理
     */
    public ChatOpenHelper(Context context, String userId) {
        // Each user gets a separate file, so user id 42 opens chat_42. String.concat throws
        // NullPointerException for a null id, and ChatDatabase.openDatabase screens null and empty
        // ids out.
        super(context, DB_NAME_PREFIX.concat(userId), null, DB_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the file is first created. The id columns
     * autoincrement from 1, so 0 never names a row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建聊天记录表
        db.execSQL("create table if not exists " + TABLE_CHAT
                + "(id integer PRIMARY KEY autoincrement, " + COLUMN_SEND_JID
                + " varchar NOT NULL, " + COLUMN_NICK + " varchar, "
                + COLUMN_MESSAGE_TYPE + " varchar, " + COLUMN_MESSAGE
                + " varchar, " + COLUMN_MESSAGE_TIME + " integer, "
                + COLUMN_IS_MINE + " integer, " + COLUMN_SEND_STATUS
                + " integer, " + COLUMN_RECEIVE_STATUS + " integer, "
                + COLUMN_IS_READ + " integer " + ");");
        // 创建聊天列表表
        db.execSQL("create table if not exists " + TABLE_CHAT_LIST
                + "(id integer PRIMARY KEY autoincrement, " + COLUMN_CHAT_ID
                + " varchar NOT NULL UNIQUE, " + COLUMN_CHAT_TYPE + " varchar, "
                + COLUMN_LAST_NICK + " varchar, " + COLUMN_LAST_REMARK + " varchar, "
                + COLUMN_MESSAGE_TYPE + " varchar, " + COLUMN_MESSAGE
                + " varchar, " + COLUMN_MESSAGE_TIME + " integer, "
                + COLUMN_IS_MINE + " integer, " + COLUMN_UNREAD + " integer, "
                + COLUMN_TOP_TIME + " integer " + ");");
    }

    /**
     * SQLiteOpenHelper calls this only when DB_VERSION exceeds the version stored in an existing
     * file, so changes to onCreate reach existing databases only through a version bump and steps
     * here.
     */
    @SuppressWarnings("EmptyMethod")
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
