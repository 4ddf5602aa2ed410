/*
 * A static wrapper over one cached thread pool. execute runs a task without any handle to it,
 * while submit returns a Future the caller can wait on or cancel. The pool starts a new thread
 * whenever none is idle, so tasks are not queued behind each other.
 */
package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's background executor: network requests (AsyncRequest) and other work that must stay
 * off the main thread.
 */
public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
