/*
 * Names the SQLite database file and version, declares the table and column names the DAOs build
 * their SQL from, and opens the database for them. onCreate and onUpgrade do nothing, so the whole
 * schema comes from the DAOs' create-if-not-exists statements, and raising DB_VERSION changes no
 * table. Both getters add one reference per call, which the caller's close releases.
 */
package app.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @Description 表结构TABLE 和表字段Column 声明
 */
public final class DbHelper extends SQLiteOpenHelper {

    /**
     * Name of the database file, which SQLiteOpenHelper opens from the app's database directory.
     */
    private static final String DB_NAME = "smart_routes.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a higher value calls
     * onUpgrade, which is empty here.
     */
    private static final int DB_VERSION = 2;

    public static final String COLUMN_ID = "id";


    public static final String COLUMN_NUMBER = "number";
    public static final String COLUMN_NUMBER_TIME = "number_time";

    // 用户表
    public static final String TABLE_USER = "user_table";


    /*************************** 联系人列表信息 ******************************/
    public static final String TABLE_CONTACT_LIST = "contact_List_table";
    /**
     * The DAOs write these column names as string literals in their SQL, so renaming a constant
     * here does not rename any column.
     */
    public static final String COLUMN_USER_NAME = "user_name";
    public static final String COLUMN_USER_JID = "user_jid";
    public static final String COLUMN_NICK_NAME = "nick_name";
    public static final String COLUMN_USER_AVATAR_PATH = "user_avatar_path";
    public static final String COLUMN_USER_AVATAR_BYTE = "user_avatar_byte";


    /**
     * Used as a prefix; RobotDao appends a wlan value to get one table per wlan.
     */
    public static final String TABLE_ROBOT = "table_robot";
    /**
     * Used unchanged by RecentNumberDao as its single table.
     */
    public static final String TABLE_NUMBER = "table_number";


    public static final String TABLE_PLACE = "table_place";
    public static final String COLUMN_PLACE_NUM = "place_num";
    public static final String COLUMN_PLACE_NAME = "place_name";

    public static final String TABLE_SW = "table_sw";
    public static final String COLUMN_SW_JID = "sw_jid";
    public static final String COLUMN_SW_NIKE = "sw_nike";



    public static final String TABLE_SSID = "table_ssid";
    public static final String COLUMN_SSID = "ssid";
    /**
     * Has the same text as COLUMN_ID.
     */
    public static final String COLUMN_SSID_ID = "id";
    public static final String COLUMN_SSID_TIME = "ssid_time";

    /**
     * Protected, and the class is final, so only classes in this package, such as DataManager, can
     * construct the helper.
     */
    protected DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Every caller gets its own reference to the shared database and closes it when done, so one
     * data-access class's close does not close the database under another's query.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = super.getReadableDatabase();
        db.acquireReference();
        return db;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Adds the same extra reference as getReadableDatabase, so writers also close once for
        // each call.
        SQLiteDatabase db = super.getWritableDatabase();
        db.acquireReference();
        return db;
    }

    /**
     * Left empty, so no table exists until a DAO's create method runs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
