package com.soltavan.ikohsnetbot.groupchat.ui;

import java.util.TimerTask;

// Counts 10 ms ticks while the button is held; at 1500 ticks the limit runnable is posted.
class HoldTimerTask extends TimerTask {
    final HoldTouchListener owner;

    HoldTimerTask(HoldTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.tickCount++;
        owner.owner.handler.post(owner.owner.tickRunnable);
        // The check is for equality, so the limit runnable is posted once, at 1500 × 10 ms = 15
        // seconds after recording starts.
        if (owner.owner.tickCount == 1500) {
            owner.owner.handler.post(owner.owner.limitRunnable);
        }
    }
}
