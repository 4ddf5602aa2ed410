/*
 * Builds one DbHelper and hands it to every data-access object, then makes them available through
 * a single process-wide instance. Contact calls are forwarded unchanged to ContactDao, user calls
 * go to ContactStore keyed by a wlan value, and the other stores are returned by getters for
 * callers to use directly. createTables sets up only the fixed tables. The contact tables for each
 * sw and the robot tables for each wlan are created by their own calls.
 */
package app.chat.db;

import android.content.Context;

import com.soltavan.ikohsnetbot.model.ContactStruct;
import com.soltavan.ikohsnetbot.model.PlaceBean;

import java.util.ArrayList;
import java.util.List;

public final class DataManager {

    /**
     * Set once by getInstance and never replaced afterwards.
     */
    private static DataManager instance;

    /**
     * The single helper behind every DAO below, so all of them share one database file and its
     * reference counting.
     */
    private DbHelper dbHelper;
    private ContactDao contactDao;
    private ContactStore userDao;
    private PlaceDao placeDao;
    private RobotNickStore recordDao;
    private SsidStore settingDao;
    private RecentNumberDao recentNumberDao;
    private RobotDao robotDao;


    private DataManager(Context context) {
        this.dbHelper = new DbHelper(context);
        this.contactDao = new ContactDao(dbHelper);
        this.userDao = new ContactStore(dbHelper);
        this.placeDao = new PlaceDao(dbHelper);
        this.recordDao = new RobotNickStore(dbHelper);
        this.settingDao = new SsidStore(dbHelper);
        this.recentNumberDao = new RecentNumberDao(dbHelper);
        this.robotDao = new RobotDao(dbHelper);
    }

    /**
     * The context passed on the first call builds the helper, and context arguments on later calls
     * are ignored. The lock is taken only while instance is still null. The second null check
     * inside it stops two threads that both saw null from building two instances.
     */
    public static DataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null)
                    instance = new DataManager(context);
            }
        }
        return instance;
    }

    //----------------------------联系人列表表操作---------------------------------------------

    /**
     * 创建客户信息表
     */
    public void createContactTable(String sw) {
        // Must run for a given sw before the other contact calls for that sw.
        contactDao.createContactTable(sw);
    }

    /**
     * 插入客户信息
     */
    public boolean insertContact(ContactStruct contact, String sw) {
        return contactDao.insertContact(contact, sw);
    }

    /**
     * 插入客户信息
     */
    public boolean insertContacts(List<ContactStruct> contacts, String sw) {
        return contactDao.insertContacts(contacts, sw);
    }

    public List<ContactStruct> getAllContacts(String sw) {
        return contactDao.getAllContacts(sw);
    }

    public ContactStruct findContact(String sw, String userJid) {
        return contactDao.findContact(sw, userJid);
    }

    public RobotNickStore getRecordDao() {
        return recordDao;
    }

    public String getContactInfo(String sw, String userJid) {
        return contactDao.getContactInfo(sw, userJid);
    }

    public boolean deleteContactByJid(String userJid, String sw) {
        return contactDao.deleteContactByJid(userJid, sw);
    }

    public boolean deleteContactById(ContactStruct contact, String sw) {
        return contactDao.deleteContactById(contact, sw);
    }

    public boolean updateContact(ContactStruct contact, String sw) {
        return contactDao.updateContact(contact, sw);
    }

    public boolean clearContacts(String sw) {
        return contactDao.clearContacts(sw);
    }
    public boolean deleteUser(ContactStruct contact, String table) {
        return userDao.updateContact(contact, table);
    }

    public boolean deleteContactsByJids(List<String> userJids, String sw) {
        return contactDao.deleteContactsByJids(userJids, sw);
    }

    public boolean replaceContacts(List<ContactStruct> contacts, String sw) {
        return contactDao.replaceContacts(contacts, sw);
    }


    //----------------------------联系人列表表操作---------------------------------------------


    public RobotDao getRobotDao() {
        return robotDao;
    }

    public SsidStore getSettingDao() {
        return settingDao;
    }

    public ContactStruct getUser(String wlan) {
        return userDao.loadContact(wlan);
    }

    public boolean saveUser(ContactStruct contact, String wlan) {
        return userDao.insertContact(contact, wlan);
    }

    public void clearUsers(String wlan) {
        userDao.createUserTable(wlan);
    }


    public RecentNumberDao getRecentNumberDao() {
        return recentNumberDao;
    }

    public ArrayList<PlaceBean> getPlaces() {
        return placeDao.getPlaces();
    }


    /**
     * Creates the tables of PlaceDao, RobotNickStore, SsidStore and RecentNumberDao, which must
     * exist before their read and save calls. Contact and robot tables depend on an sw or wlan
     * value, so createContactTable and RobotDao.createRobotTable create them instead.
     */
    public void createTables() {
        placeDao.createPlaceTable();
        recordDao.createTable();
        settingDao.createTable();
        recentNumberDao.createRecentNumberTable();
    }

    public void savePlaces(List<PlaceBean> places) {
        // Replaces all stored places with the given list.
        placeDao.savePlaces(places);
    }
}
