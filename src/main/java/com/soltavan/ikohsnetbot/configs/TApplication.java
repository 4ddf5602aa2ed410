/*
 * The Application subclass that sets up the app in onCreate and holds process-wide static state.
 * onCreate runs in a fixed order: it captures the context, starts helper managers, loads
 * notification flags, creates database tables, loads the places list and current place, loads
 * region data, builds the AWS configuration, then sets up file storage, the image loader, a daily
 * cache clear, the stored app version and the file downloader. Static getters expose the login
 * name, place number, client id, credentials, current place and unread count. Most of them assume
 * onCreate has already set appContext. updateUnreadCount links the unread counter to the main
 * screen's status.
 */
package com.soltavan.ikohsnetbot.configs;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.groupchat.manager.GroupChatManager;
import com.soltavan.ikohsnetbot.mobile.userpools.CognitoUserPoolAuthenticator;
import com.soltavan.ikohsnetbot.model.AppVersionBean;
import com.soltavan.ikohsnetbot.model.PlaceBean;

import app.common.base.aws.auth.UserSession;
import app.aws.region.RegionResolver;
import app.core.ActivityTracker;
import app.core.TaskExecutor2;
import app.chat.db.DataManager;
import app.util.AppFileManager;
import app.util.AppInitializer;
import app.util.AppPrefs;
import app.util.Logger;
import app.util.PlaceManager;
import app.util.ScreenUtils;
import app.util.StringUtils;

import java.net.Proxy;
import java.util.List;

public class TApplication extends MultiDexApplication {

    /**
     * Counts unread messages. updateUnreadCount increments it by one, or resets it to 0 when
     * cleared.
     */
    public static long unreadCount = 0;
    private boolean ready;
    /**
     * A static reference set outside this class. updateUnreadCount touches it only when it is
     * non-null.
     */
    public static MainActivity mainActivity;

    private AWSConfiguration awsConfiguration;

    private static PlaceBean currentPlace;

    /**
     * Null until onCreate runs. getAppContext and getStringById depend on it being set.
     */
    private static Context appContext = null;
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Held only in memory through setUserName and setPassword. This class does not persist them.
     */
    private static String userName;
    private static String userPassword;

    private static AppVersionBean appVersion;

    /**
     * Returns the login name when it is non-empty. Otherwise it returns the place number with the
     * empty name appended; for example, "" and "+34" give "+34".
     */
    public static String getUserAccount() {
        String account = PlaceManager.getLoginName();
        String placeNum = PlaceManager.getPlaceNum();
        return StringUtils.isEmpty(account) ? placeNum + account : account;
    }

    /**
     * The leading "+" of the place number becomes "00", and each part is trimmed. For example,
     * "+34 " and "user1" give "Ikohs_0034-user1". A null login name or place number would throw
     * here.
     */
    public static String getClientId() {
        String loginName = PlaceManager.getLoginName();
        String placeNumber = PlaceManager.getPlaceNum();
        placeNumber = placeNumber.replace("+", "00").trim() + "-" + loginName.trim();
        return "Ikohs_"+placeNumber;
    }

    public static PlaceBean getCurrentPlace() {
        return currentPlace;
    }

    /**
     * Reads the current place from PlaceManager, not the static currentPlace field. If that has no
     * place number, it falls back to the "place_num" preference, and then to "".
     */
    public static String getPlaceNum() {
        PlaceBean currentPlace = PlaceManager.getCurrentPlace(appContext);
        if (currentPlace != null && !TextUtils.isEmpty(currentPlace.getPlace_num())) {
            return currentPlace.getPlace_num();
        } else {
            return AppPrefs.getInstance().getString("place_num", "");
        }
    }

    public static String getUserName() {
        return userName;
    }

    public static String getPassword() {
        return userPassword;
    }

    public static AppVersionBean getAppVersion() {
        return TApplication.appVersion;
    }

    /**
     * Needs RegionResolver loaded and the places set first, which is why onCreate calls it after
     * both. With no place number, the +34 dial code is used to look up the region. A region
     * matching none of the three branches, cn-north-1 included, leaves awsConfiguration unchanged,
     * which is null on the first call.
     */
    private void initAwsConfiguration(){
        String place_num = getPlaceNum();
        String region = RegionResolver.getRegion(TextUtils.isEmpty(place_num) ? AppCodes.DIAL_CODE_ES : place_num);
        Logger.warn("需要登录的区域：", region);
        if(region.equalsIgnoreCase(AppCodes.REGION_AP_SOUTHEAST)) {
            awsConfiguration = new AWSConfiguration(this, R.raw.awsconfiguration_southeast);
        } else if(region.equalsIgnoreCase(AppCodes.REGION_EU_CENTRAL)) {
            awsConfiguration = new AWSConfiguration(this, R.raw.awsconfiguration_central);
        } else if (region.equalsIgnoreCase(AppCodes.REGION_US_EAST)){
            awsConfiguration = new AWSConfiguration(this, R.raw.awsconfiguration_east);
        }

        // A UserSession that already exists is kept, so a newly chosen configuration does not
        // replace it. The authenticator class is set in every case.
        if (UserSession.getInstance() == null){
            Logger.warn("重新设置identityManager", region);
            UserSession.setInstance(new UserSession(getApplicationContext(), awsConfiguration));
        }
        UserSession.getInstance().setAuthenticator(CognitoUserPoolAuthenticator.class);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the steps below and the static getters read it.
        appContext = getApplicationContext();
        AppInitializer.init(this);
        GroupChatManager.init(this);
        ScreenUtils.init(appContext);
        Logger.debug("w:" + ScreenUtils.getWidth() + " h:" + ScreenUtils.getHeight());

        // Loads the stored notification preferences into the IntentKeys flags, each defaulting to
        // true.
        IntentKeys.NOTIFY_ACCEPT = AppPrefs.getInstance().getBoolean("notify_accept", true);
        IntentKeys.NOTIFY_SOUND = AppPrefs.getInstance().getBoolean("notify_sound", true);
        IntentKeys.NOTIFY_VIBRATE = AppPrefs.getInstance().getBoolean("notify_vibrate", true);

        ActivityTracker.init();

        DataManager dataManager = DataManager.getInstance(appContext);
        // The tables must exist before getPlaces reads from them on the next lines.
        dataManager.createTables();

        PlaceManager placeManager = PlaceManager.getInstance();
        List<PlaceBean> places = dataManager.getPlaces();
        placeManager.setPlaces(places);
        // Copies PlaceManager's current place into the static field behind getCurrentPlace.
        setCurrentPlace(PlaceManager.getCurrentPlace(appContext));

        // 针对使用本地Json数据的初始化方法
        RegionResolver.init(appContext, R.raw.regionjson);

        // Runs only after the region data is loaded just above and after the places list at 707,
        // because it resolves the region from the current place number.
        initAwsConfiguration();

        AppFileManager.init(appContext);

        //图片加载库
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(appContext).diskCacheSize(52428800).build());

        // The interval is 24 * 3600 * 1000 = 86,400,000 ms, one day. The new timestamp is stored
        // before the task is queued, so a relaunch within the day does not queue a second clear.
        if (System.currentTimeMillis() - AppPrefs.getInstance().getLong("last_clear_image", System.currentTimeMillis()) > 24 * 3600 * 1000) {
            AppPrefs.getInstance().putLong2("last_clear_image", System.currentTimeMillis());
            TaskExecutor2.execute(new ImageCacheCleaner(TApplication.this));
        }

        // Restores the version that setAppVersion saved under the "version" key.
        appVersion = AppPrefs.getInstance().getObject("version", AppVersionBean.class);

        FileDownloadLog.NEED_LOG = false;
        // Downloads use URL connections with a 5 s connect timeout and a 10 s read timeout, and
        // they bypass any system proxy.
        FileDownloader.init(getApplicationContext(), new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(5_000) // set connection timeout.
                        .readTimeout(10_000) // set read timeout.
                        .proxy(Proxy.NO_PROXY) // set proxy
                ))
        );
    }

    public static void setUserName(String name) {
        TApplication.userName = name;
    }

    public static void setPassword(String password) {
        TApplication.userPassword = password;
    }

    public static void setCurrentPlace(PlaceBean currentPlace) {
        TApplication.currentPlace = currentPlace;
    }

    //得到当前登录的账号
    public static String getLoginIdentity() {
        // Like getUserAccount, but when the login name is empty it delegates to
        // PlaceManager.joinNumber, passing the name before the place number.
        String account = PlaceManager.getLoginName();
        String placeNum = PlaceManager.getPlaceNum();
        return StringUtils.isEmpty(account) ? PlaceManager.joinNumber(account, placeNum) : account;
    }

    // The user's id in a deploy request (admin / User_Account), as DeployActivity fills it.
    public static String getUserJid() {
        // Returns exactly what getLoginIdentity returns.
        return getLoginIdentity();
    }


    public static String getStringById(int id) {
        // Throws if called before onCreate has set appContext.
        return getAppContext().getString(id);
    }

    public static void setAppVersion(AppVersionBean version) {
        // Also saved under "version", so onCreate can restore it on the next launch.
        TApplication.appVersion = version;
        AppPrefs.getInstance().putObject("version", TApplication.appVersion);
    }

    /**
     * For example, three new messages raise the count to 3, and a clear resets it to 0. The main
     * screen gets status 1 after a new message or 0 after a clear, but only while GroupChatManager
     * is connected and mainActivity is set. The counter changes either way.
     */
    public static void updateUnreadCount(boolean isCleared) {
        if (isCleared) {
            unreadCount = 0;
        } else {
            unreadCount++;
        }
        if (GroupChatManager.getInstance().isConnected() && mainActivity != null) {
            mainActivity.setHomeStatus(isCleared ? 0 : 1);
        }
    }
}
