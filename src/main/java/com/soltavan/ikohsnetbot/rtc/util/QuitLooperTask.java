/*
 * Runnable that quits the Looper of whichever thread runs it, found with Looper.myLooper(); on a
 * thread without a Looper it does nothing.
 */
package com.soltavan.ikohsnetbot.rtc.util;

import android.os.Looper;

/**
 * Posted to a LooperThread's own handler by quit(): stops that thread's Looper, so the thread's
 * run() returns. Tasks posted before it still run; later ones are dropped.
 */
class QuitLooperTask implements Runnable {
    final LooperThread thread;

    QuitLooperTask(LooperThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            looper.quit();
        }
    }
}
