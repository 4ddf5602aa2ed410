/*
 * One polling step: while the poller's flag is set, it runs tryOpenConfig and then reposts itself
 * to run again after 1000 ms.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

class PollRunnable implements Runnable {
    final WifiConfigPoller poller;

    PollRunnable(WifiConfigPoller poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        if (this.poller.polling) {
            this.poller.tryOpenConfig();
            this.poller.handler.postDelayed(this.poller.pollRunnable, 1000);
        }
    }
}
