/*
 * A repeating two-second timer. start clears pending ticks and posts the first one after
 * delayMillis, TickRunnable re-posts itself after each call to the listener, and stop removes
 * everything from the handler.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.os.Handler;

public class ProgressTimer {

    private final int delayMillis = 2000;
    ProgressListener listener;
    Handler handler;
    Runnable tickRunnable;

    ProgressTimer(ProgressListener listener) {
        this.listener = listener;
        initTimer();
    }

    private void initTimer() {
        handler = new Handler();
        tickRunnable = new TickRunnable(this);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void start() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(tickRunnable, delayMillis);
    }
}
