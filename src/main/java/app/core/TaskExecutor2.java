/*
 * Wraps one static single-thread executor, so tasks run one at a time in the order they were
 * submitted.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Second background executor, kept apart for image work (cache cleaning, image loading) so it
 * does not hold up requests on TaskExecutor.
 */
public final class TaskExecutor2 {
    /**
     * Created when the class loads. Tasks queue without bound behind the one that is running.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskExecutor2() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
