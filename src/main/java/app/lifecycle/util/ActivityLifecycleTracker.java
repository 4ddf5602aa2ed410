/*
 * Tracks which activities are currently started and reports when the app becomes active or idle to
 * a subclass. The constructor registers the tracker for activity callbacks and for screen-off
 * broadcasts. Creating or starting an activity while none is tracked calls onActive and sets
 * idlePending. A screen-off broadcast, or a trim level of 20 or more, posts an IdleTask, which
 * calls onIdle only if no activity is tracked and idlePending is still set. For example, starting
 * A calls onActive, stopping A empties the map, and turning the screen off then leads to onIdle;
 * starting A again calls onActive once more.
 */
package app.lifecycle.util;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.WeakHashMap;

import app.task.TaskExecutor;

public abstract class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "b";

    private static final String ACTION_SCREEN_OFF = Intent.ACTION_SCREEN_OFF;

    class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            postIdleCheck();
        }
    }

    /**
     * Set when onActive fires and cleared by IdleTask just before onIdle, so each onActive is
     * followed by at most one onIdle.
     */
    boolean idlePending;

    /**
     * Keys are held weakly, so a tracked activity can still be collected; the shown code only asks
     * whether the map is empty and never reads the state strings.
     */
    WeakHashMap<Activity, String> activityStates;

    public ActivityLifecycleTracker(Application application) {
        this.activityStates = new WeakHashMap<>();
        this.idlePending = false;
        application.registerActivityLifecycleCallbacks(this);
        application.registerReceiver(new ScreenOffReceiver(), new IntentFilter(ACTION_SCREEN_OFF));
    }

    protected abstract void onActive();

    protected abstract void onIdle();

    private void postIdleCheck() {
        TaskExecutor.execute(new IdleTask(this));
    }

    private void scheduleIdle() {
        if (!this.activityStates.isEmpty() || this.idlePending) {
            return;
        }
        this.idlePending = true;
        onActive();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d(TAG, "onActivityCreated " + activity.getLocalClassName());
        // Runs before the put so that the emptiness check sees the map without this activity.
        scheduleIdle();
        this.activityStates.put(activity, "created");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, "onActivityDestroyed " + activity.getLocalClassName());
        if (this.activityStates.containsKey(activity)) {
            Log.wtf(TAG, "Destroyed activity present in activityLifecycleMap!?");
            this.activityStates.remove(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, "onActivityPaused " + activity.getLocalClassName());
        this.activityStates.put(activity, "paused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, "onActivityResumed " + activity.getLocalClassName());
        this.activityStates.put(activity, "resumed");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d(TAG, "onActivitySaveInstanceState " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, "onActivityStarted " + activity.getLocalClassName());
        scheduleIdle();
        this.activityStates.put(activity, "started");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, "onActivityStopped " + activity.getLocalClassName());
        this.activityStates.remove(activity);
    }

    public void onTrimMemory(int i) {
        Log.d(TAG, "onTrimMemory " + i);
        if (i >= 20) {
            postIdleCheck();
        }
    }
}
