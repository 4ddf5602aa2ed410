/*
 * Runs load() on whatever thread executes it, then posts onLoaded with the result to the main
 * looper through one shared static handler. A null result is passed on as it is.
 */
package app.common.core.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads something off the main thread and hands the result to the main thread. Post it to a
 * background executor (MainThread2, EventManager): load() runs there, onLoaded(result) then runs
 * on the main thread.
 */
public abstract class AsyncLoader<T> implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract T load();

    public abstract void onLoaded(T result);

    @Override
    public final void run() {
        // An exception from load propagates on the background thread, and onLoaded is then never
        // called.
        final T result = load();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onLoaded(result);
            }
        });
    }
}
