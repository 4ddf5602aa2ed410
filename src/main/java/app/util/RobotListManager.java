/*
 * Keeps, per user, the order of robots on the home screen as one comma-joined string of thing
 * names in AppPrefs. mergeRobots writes that string from the current list, adding names saved
 * earlier that are missing now. sortRobots reads it back and reorders a list in place. Both read
 * and write the same key, "robot_order_" plus the user (or nothing for a null user). Both are
 * synchronized on the single instance, so a merge and a sort never interleave through this
 * manager.
 */
package app.util;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.model.RobotInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The order in which a user arranged the robots on the home screen, saved per user in AppPrefs
 * as thing names joined by ",".
 */
public final class RobotListManager {
    /**
     * Prefix of the AppPrefs key; the user name is appended, so each signed-in user keeps a
     * separate order.
     */
    private static final String KEY_ORDER = "robot_order_";
    /**
     * Created lazily by getInstance. The class holds no other state; the saved order lives in
     * AppPrefs.
     */
    private static RobotListManager instance;

    private RobotListManager() {
    }

    /**
     * Synchronized, so two threads calling at once still get the same instance.
     */
    public static synchronized RobotListManager getInstance() {
        if (instance == null) {
            instance = new RobotListManager();
        }
        return instance;
    }

    /**
     * Saves the order of robots as the user's robot order. Robots saved before but not in the list
     * (such as ones offline and not loaded now) keep their place after the listed ones.
     */
    public synchronized void mergeRobots(String user, List<RobotInfo> robots) {
        // A null list leaves the saved order untouched. An empty list does not: it rewrites the
        // order from the saved names alone.
        if (robots == null) return;
        List<String> order = new ArrayList<>();
        for (RobotInfo robot : robots) {
            String name = robot == null ? null : robot.getThing_Name();
            // Null robots, empty names and repeated names are skipped, so each thing name appears
            // once and in its first position.
            if (!TextUtils.isEmpty(name) && !order.contains(name)) {
                order.add(name);
            }
        }
        // A null user maps to the bare prefix, a key that every null-user call shares.
        String key = KEY_ORDER + (user == null ? "" : user);
        String saved = AppPrefs.getInstance().getString(key, "");
        if (!TextUtils.isEmpty(saved)) {
            // Example: robots [B, A] with saved "A,C" give B, A and then C, stored as "B,A,C". The
            // current list always wins and leftovers keep their saved relative order.
            for (String name : Arrays.asList(saved.split(","))) {
                if (!name.isEmpty() && !order.contains(name)) {
                    order.add(name);
                }
            }
        }
        // The whole string is overwritten; an empty order stores "".
        AppPrefs.getInstance().putString2(key, TextUtils.join(",", order));
    }

    /**
     * Puts the robots in the user's saved order; robots not in it follow in the order they had.
     */
    public synchronized void sortRobots(String user, List<RobotInfo> robots) {
        // Read on every call, so a sort always reflects the last merge.
        String saved = AppPrefs.getInstance().getString(KEY_ORDER + (user == null ? "" : user), "");
        // An empty saved string splits into [""], a one-element list, so unknown robots then get
        // rank 1.
        final List<String> order = Arrays.asList(saved.split(","));
        // Collections.sort is stable, so robots with equal rank (all those not in the saved order)
        // keep their current relative order.
        Collections.sort(robots, new Comparator<RobotInfo>() {
            @Override
            public int compare(RobotInfo a, RobotInfo b) {
                // Ranks are list indexes or the list size, small non-negative ints, so their
                // difference gives the ordering sign.
                return rank(order, a) - rank(order, b);
            }
        });
    }

    /**
     * A robot's index in the saved order. A name not found ranks at order.size(), after every
     * saved name. Example: order [B, A] gives B 0, A 1, an unsaved C 2.
     */
    private static int rank(List<String> order, RobotInfo robot) {
        int index = order.indexOf(robot.getThing_Name());
        return index < 0 ? order.size() : index;
    }
}
