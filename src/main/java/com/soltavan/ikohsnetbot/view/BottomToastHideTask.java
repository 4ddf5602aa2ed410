/*
 * Scheduled task that hides the bottom toast, doing nothing if it is no longer showing.
 */
package com.soltavan.ikohsnetbot.view;

class BottomToastHideTask implements Runnable {
    final BottomToastView toastView;

    BottomToastHideTask(BottomToastView view) {
        this.toastView = view;
    }

    public void run() {
        if (toastView.isShowing) {
            toastView.hide();
        }
    }
}
