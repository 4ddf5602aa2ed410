/*
 * One-flag guard: tryLock returns false when it takes the flag and true when already held, and run
 * clears it.
 */
package app.concurrent;

/**
 * 保证同时只有一个任务在执行
 */

public class SingleRunGuard implements Runnable {
    private boolean locked = false;

    public boolean tryLock() {
        if (locked) {
            return true;
        }

        locked = true;
        return false;
    }

    @Override
    public void run() {
        locked = false;
    }
}
