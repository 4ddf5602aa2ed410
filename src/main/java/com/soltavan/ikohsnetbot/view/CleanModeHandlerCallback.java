/*
 * Animates CleanModeView's height by re-posting message 100 to itself until the height reaches
 * totalWidth when open or itemWidth when closed, and then sets enabled. Each pass grows or shrinks
 * the height in proportion to the time since the last pass and clamps it at the target.
 */
package com.soltavan.ikohsnetbot.view;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class CleanModeHandlerCallback implements Handler.Callback {
    final CleanModeView cleanModeView;

    CleanModeHandlerCallback(CleanModeView view) {
        this.cleanModeView = view;
    }

    public boolean handleMessage(Message message) {
        if (message.what == 100) {
            ViewGroup.LayoutParams layoutParams = cleanModeView.getLayoutParams();
            if (((layoutParams.height == cleanModeView.totalWidth) && (cleanModeView.open)) || ((layoutParams.height == cleanModeView.itemWidth) && (!cleanModeView.open))) {
                cleanModeView.enabled = true;
            } else {
                long now = System.currentTimeMillis();
                long elapsed = now - cleanModeView.lastToggleTime;
                cleanModeView.lastToggleTime = now;
                // The rate is expandOffset pixels per 300 ms; for example, expandOffset 600 and 16
                // ms elapsed give a step of 32.
                int step = (int) (elapsed * cleanModeView.expandOffset / 300L);
                if (cleanModeView.open) {
                    layoutParams.height = (step + layoutParams.height);
                    layoutParams.height = (cleanModeView.totalWidth > layoutParams.height ? layoutParams.height : cleanModeView.totalWidth);
                } else {
                    layoutParams.height = (layoutParams.height - step);
                    layoutParams.height = (cleanModeView.itemWidth < layoutParams.height ? layoutParams.height : cleanModeView.itemWidth);
                }
                cleanModeView.setLayoutParams(layoutParams);
                // The message is re-posted with no delay, so the next pass runs on the handler's
                // next loop.
                cleanModeView.handler.sendEmptyMessage(100);
            }
        }

        // Returning true marks every message as handled.
        return true;
    }

}
