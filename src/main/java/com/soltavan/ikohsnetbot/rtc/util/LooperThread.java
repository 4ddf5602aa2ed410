/*
 * Gives a thread its own Looper and uses it as an Executor. startLooper() starts the thread and
 * blocks until run() has created the Handler. execute() runs a task inline on the loop thread and
 * posts it from any other thread. quit() clears running and posts a QuitLooperTask. Tasks passed
 * while not running are dropped.
 */
package com.soltavan.ikohsnetbot.rtc.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public class LooperThread extends Thread implements Executor {

    private final Object lock = new Object();
    private boolean running;
    private Handler handler = null;
    private long threadId;

    public boolean isCurrentThread() {
        return Thread.currentThread().getId() == threadId;
    }

    public synchronized void startLooper() {
        if (running) {
            return;
        }

        running = true;
        handler = null;
        this.start();

        // wait until the thread has created its handler
        synchronized (lock) {
            // Loops because wait() can return without a notify, and keeps waiting after an
            // interrupt until the handler exists.
            while (handler == null) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    running = false;
                }
            }
        }

    }

    public synchronized void quit() {
        if (!running) {
            return;
        }

        running = false;
        handler.post(new QuitLooperTask(this));
    }

    @Override
    public synchronized void execute(@NonNull Runnable task) {
        if (!running) {
            return;
        }

        // Runs inline on the loop thread, so a task submitted from another task runs at once
        // instead of queueing.
        if (Thread.currentThread().getId() == threadId) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (lock) {
            handler = new Handler();
            threadId = Thread.currentThread().getId();
            lock.notify();
        }

        Looper.loop();

    }
}
