/*
 * A singleton whose register hands each Runnable straight to TaskExecutor, so tasks can run at the
 * same time on the cached pool and in no fixed order.
 */
package app.task;

/**
 * Runs list queries for the screens (CachedContactCallback and the like) off the main thread. The
 * task itself delivers its result on the main thread.
 */
public final class EventManager {
    private static EventManager instance;

    private EventManager() {
    }

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    /**
     * Queues the task on the app's background executor.
     */
    public void register(Runnable task) {
        TaskExecutor.execute(task);
    }
}
