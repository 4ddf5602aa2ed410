/*
 * Posted by the tracker; it clears idlePending and calls onIdle only when no activity is tracked
 * and the flag is still set.
 */
package app.lifecycle.util;

class IdleTask implements Runnable {
    final ActivityLifecycleTracker tracker;

    IdleTask(ActivityLifecycleTracker lifecycleTracker) {
        tracker = lifecycleTracker;
    }

    @Override
    public void run() {
        if (!tracker.activityStates.isEmpty() || !tracker.idlePending) {
            return;
        }
        tracker.idlePending = false;
        tracker.onIdle();
    }
}
