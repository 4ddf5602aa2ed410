/*
 * Lazily created, process-wide singleton holding a list of Activity references under its own lock.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open activities; a destroyed activity is taken off it.
 */
public final class ActivityTracker {
    private static ActivityTracker instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    /**
     * Called once from Application.onCreate.
     */
    public static synchronized void init() {
        // Does nothing when an instance exists, so getInstance can call it and a repeated init
        // keeps the existing list.
        if (instance == null) {
            instance = new ActivityTracker();
        }
    }

    public static synchronized ActivityTracker getInstance() {
        init();
        return instance;
    }

    public synchronized void remove(Activity activity) {
        // Removes by equals, which for activities means identity. An activity that is not in the
        // list is ignored.
        activities.remove(activity);
    }
}
