/*
 * Holds one single-thread executor behind execute and post, and the two methods do the same thing.
 */
package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Despite its name, a background executor for local database reads and writes (history, SSIDs,
 * contacts). One worker thread, so tasks run in the order they were posted: a save posted before
 * a reload is done before the reload reads.
 */
public final class MainThread2 {
    /**
     * Created eagerly when the class loads, so getInstance needs no lock.
     */
    private static final MainThread2 INSTANCE = new MainThread2();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private MainThread2() {
    }

    public static MainThread2 getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Does the same as execute; both feed the single worker queue, so the ordering holds across
     * the two names.
     */
    public void post(Runnable task) {
        executor.execute(task);
    }
}
