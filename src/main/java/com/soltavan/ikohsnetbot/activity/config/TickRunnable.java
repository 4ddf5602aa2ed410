/*
 * One progress tick: it calls the listener, then re-posts itself two seconds later, which keeps
 * the timer running until stop.
 */
package com.soltavan.ikohsnetbot.activity.config;

class TickRunnable implements Runnable {
    final ProgressTimer timer;

    TickRunnable(ProgressTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.listener.onProgressTick();
        timer.handler.postDelayed(timer.tickRunnable, 2000L);
    }
}
