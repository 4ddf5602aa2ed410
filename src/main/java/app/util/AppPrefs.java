/*
 * A singleton over one private SharedPreferences file, created on first use from the application
 * context. The generic getters and putters take raw keys. The typed methods use fixed keys for the
 * identity (as JSON), the configuration page URL, the token lifetime and fetch time, per-dialog
 * "not show again" flags under a prefix, the area unit and the place. Objects go through Gson, so
 * the JSON of a stored object must still match its class when it is read back.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.PlaceBean;

/**
 * The app's settings, kept in SharedPreferences. The put...2 forms write at once (commit); the
 * plain forms write in the background (apply). Objects are stored as Gson JSON.
 */
public final class AppPrefs {
    private static final String FILE_NAME = "app_prefs";
    private static final String KEY_IDENTITY_INFO = "identity_info";
    private static final String KEY_CONFIGURATION_PAGE_URL = "configuration_page_url";
    private static final String KEY_TOKEN_DURATION = "token_duration";
    private static final String KEY_TOKEN_TIME = "token_time";
    /**
     * A prefix to which the caller's key is appended: "tips" becomes "not_show_again_tips".
     */
    private static final String KEY_NOT_SHOW_AGAIN = "not_show_again_";
    private static final String KEY_AREA_UNIT = "area_unit";
    private static final String KEY_PROTOCOL_AGREED = "protocol_agreed";
    private static final String KEY_PLACE_NUM = "place_num";
    private static final String KEY_PLACE_NAME = "place_name";

    private static AppPrefs instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs(TApplication.getAppContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * @return the stored object, or null when nothing is stored under the key
     */
    public <T> T getObject(String key, Class<T> type) {
        // A key that was never written and a key that was removed both return null here.
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        // Gson parse errors from a stored value that no longer matches the type reach the caller.
        return gson.fromJson(json, type);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public void putObject(String key, Object value) {
        // A null value stores a null string, which SharedPreferences treats as removing the key,
        // so getObject then returns null.
        prefs.edit().putString(key, value == null ? null : gson.toJson(value)).commit();
    }

    /**
     * @return the stored identity and IoT endpoint, or null before the first fetch
     */
    public IdentityInfo getIdentityInfo() {
        return getObject(KEY_IDENTITY_INFO, IdentityInfo.class);
    }

    public void setIdentityInfo(IdentityInfo info) {
        putObject(KEY_IDENTITY_INFO, info);
    }

    public void setConfigurationPageUrl(String url) {
        putString2(KEY_CONFIGURATION_PAGE_URL, url);
    }

    /**
     * The device configuration page, as last given with the identity.
     */
    public String getDeployUrl() {
        // Returns an empty string, never null, when nothing was saved.
        return getString(KEY_CONFIGURATION_PAGE_URL, "");
    }

    /**
     * Stores the lifetime (seconds) of the token just fetched, counted from now.
     */
    public void setTokenDuration(int seconds) {
        // Both values go in one commit, so the lifetime and its start time are always written
        // together.
        prefs.edit().putInt(KEY_TOKEN_DURATION, seconds)
                .putLong(KEY_TOKEN_TIME, System.currentTimeMillis()).commit();
    }

    /**
     * True when no token was fetched yet or its lifetime has run out.
     */
    public boolean isTokenExpired() {
        long fetchedAt = prefs.getLong(KEY_TOKEN_TIME, 0);
        // Converted to long before multiplying, so lifetimes above about 2.1 million seconds don't
        // overflow int; 3600 seconds gives 3,600,000 ms.
        long lifetime = prefs.getInt(KEY_TOKEN_DURATION, 0) * 1000L;
        // With nothing stored, both values read 0 and the token counts as expired. A token fetched
        // 10 s ago with a 3600 s lifetime gives 10,000 < 3,600,000, so it is not expired.
        return System.currentTimeMillis() - fetchedAt >= lifetime;
    }

    public void setNotShowAgain(String key) {
        // Written with commit, so the flag is saved before the call returns.
        putBoolean2(KEY_NOT_SHOW_AGAIN + key, true);
    }

    public boolean isNotShowAgain(String key) {
        return getBoolean(KEY_NOT_SHOW_AGAIN + key, false);
    }

    /**
     * @return 0: follow the language, 1: square feet, 2: square meters
     */
    public int getAreaUnit() {
        // Returns 0 when nothing was saved.
        return prefs.getInt(KEY_AREA_UNIT, 0);
    }

    public void setAreaUnit(int unit) {
        prefs.edit().putInt(KEY_AREA_UNIT, unit).commit();
    }

    /**
     * The place (dial code and name) saved at the last sign-in.
     */
    public PlaceBean getPlace() {
        // Always returns a new object, whose fields are empty strings when nothing was saved.
        PlaceBean place = new PlaceBean();
        place.setPlace_num(getString(KEY_PLACE_NUM, ""));
        place.setPlace_name(getString(KEY_PLACE_NAME, ""));
        return place;
    }

    public void setProtocolAgreed(boolean agreed) {
        putBoolean2(KEY_PROTOCOL_AGREED, agreed);
    }
}
