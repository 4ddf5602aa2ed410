/*
 * Keeps the place list (name and dial code) in a synchronized in-memory list, reads the saved
 * sign-in values from AppPrefs, and formats account numbers. loadPlaces hands over the cached copy
 * at once, then refreshes from RobotApiClient on TaskExecutor. A good result replaces the memory
 * list, is saved through DataManager, and is delivered again through the AsyncRequest callbacks.
 * The static getters and the number helpers read the preferences directly and depend only on the
 * list, through copyPlaces.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.PlaceBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.chat.db.DataManager;
import app.device.http.RobotApiClient;
import app.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of places (country name and dial code) and the place and account saved at the last
 * sign-in (AppPrefs keys place_num, place_name, loginName, password). The list is kept in memory
 * and in the database; loadPlaces refreshes it from the server.
 */
public final class PlaceManager {
    private static PlaceManager instance;
    /**
     * Guarded by this object's lock. Readers get copies through copyPlaces, so callers can never
     * change it directly.
     */
    private final List<PlaceBean> places = new ArrayList<>();

    /**
     * Receives the place list on the main thread.
     */
    public interface PlaceListener {
        void onPlacesLoaded(ArrayList<PlaceBean> places);
    }

    private PlaceManager() {
    }

    public static synchronized PlaceManager getInstance() {
        if (instance == null) {
            instance = new PlaceManager();
        }
        return instance;
    }

    /**
     * Replaces the list kept in memory (e.g. with the one read from the database at start).
     */
    public synchronized void setPlaces(List<PlaceBean> list) {
        // A null list empties the memory list.
        places.clear();
        if (list != null) {
            places.addAll(list);
        }
    }

    /**
     * The copy lets callers iterate or keep the list while the background refresh replaces its
     * contents.
     */
    private synchronized ArrayList<PlaceBean> copyPlaces() {
        return new ArrayList<>(places);
    }

    /**
     * Hands the list kept so far to the listener at once (when there is one), then fetches the
     * current list from the server in the language of the app, stores it and hands it over again.
     * Nothing is delivered to a screen that has closed meanwhile.
     */
    public void loadPlaces(final PlaceListener listener, final Activity activity) {
        ArrayList<PlaceBean> known = copyPlaces();
        if (!known.isEmpty() && listener != null) {
            // This first delivery runs at once on the calling thread, before any network work
            // starts. An empty cache skips it.
            listener.onPlacesLoaded(known);
        }
        TaskExecutor.execute(new AsyncRequest<ArrayList<PlaceBean>>() {
            @Override
            public ResponseBean<ArrayList<PlaceBean>> sendRequest() {
                ResponseBean<ArrayList<PlaceBean>> result = new RobotApiClient().fetchPlaces();
                // Only a status of "1" with a non-empty list replaces the cached and stored list.
                // An empty or failed answer keeps the previous one.
                if (result != null && "1".equals(result.getStatus()) && result.getObject() != null
                        && !result.getObject().isEmpty()) {
                    setPlaces(result.getObject());
                    DataManager.getInstance(TApplication.getAppContext()).savePlaces(result.getObject());
                }
                return result;
            }

            @Override
            public void onSuccess(ResponseBean<ArrayList<PlaceBean>> response) {
                if (listener == null || response.getObject() == null) return;
                // A finishing activity gets nothing. A null activity means no screen to check, and
                // the listener is still called.
                if (activity != null && activity.isFinishing()) return;
                listener.onPlacesLoaded(response.getObject());
            }

            @Override
            public void onFail(ResponseBean<ArrayList<PlaceBean>> response) {
                // Failures are only logged, and the listener is not called, so it keeps whatever
                // list the first delivery gave it.
                Logger.warn("loadPlaces", response == null ? "no response" : response.getInfo());
            }
        });
    }

    /**
     * The place saved at the last sign-in (matched in the list for its current name), or null when
     * none is saved yet.
     */
    public static PlaceBean getCurrentPlace(Context context) {
        String num = getPlaceNum();
        if (TextUtils.isEmpty(num)) return null;
        String name = getPlaceName();
        for (PlaceBean place : getInstance().copyPlaces()) {
            // With no saved name, the first place with the saved dial code matches. When several
            // places share a code, the saved name chooses between them.
            if (num.equals(place.getPlace_num()) && (TextUtils.isEmpty(name) || name.equals(place.getPlace_name()))) {
                return place;
            }
        }
        // A saved place that is missing from the list is still returned, built from the saved name
        // and code.
        return new PlaceBean(name, num);
    }

    public static String getLoginName() {
        return AppPrefs.getInstance().getString("loginName", "");
    }

    public static String getPassword() {
        return AppPrefs.getInstance().getString("password", "");
    }

    public static String getPlaceName() {
        return AppPrefs.getInstance().getString("place_name", "");
    }

    public static String getPlaceNum() {
        return AppPrefs.getInstance().getString("place_num", "");
    }

    /**
     * The account form of a phone number: its dial code with "+" written as "0", then the number,
     * e.g. "600111222" with "+34" gives "034600111222". A number already in that form, or starting
     * with the dial code itself, is converted the same way; e-mail addresses and empty text stay as
     * they are.
     */
    public static String joinNumber(String number, String placeNum) {
        // Text containing "@" counts as an e-mail address, and a missing dial code leaves the
        // number unchanged. A null number becomes "".
        if (TextUtils.isEmpty(number) || number.contains("@") || TextUtils.isEmpty(placeNum)) {
            return number == null ? "" : number;
        }
        String code = placeNum.trim();
        // The prefix has the "+" written as "0", so "+34" gives "034". A code given without "+" is
        // used as it stands: "34" and "600" give "34600".
        String prefix = code.replace("+", "0");
        // A number already starting with the prefix is returned unchanged, so joining twice gives
        // the same result.
        if (number.startsWith(prefix)) return number;
        // replace changes every "+" in the number, not only the leading one. For example,
        // "+34600111222" with "+34" gives "034600111222".
        if (number.startsWith(code)) return number.replace("+", "0");
        return prefix + number;
    }

    /**
     * joinNumber with the dial code of place (none for a null place).
     */
    public static String buildNumber(String number, PlaceBean place) {
        return joinNumber(number, place == null ? null : place.getPlace_num());
    }
}
