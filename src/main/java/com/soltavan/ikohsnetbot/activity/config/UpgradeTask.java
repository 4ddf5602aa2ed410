/*
 * A Runnable that the handler runs 2000 ms after scheduleUpgrade, to resend the upgrade request.
 */
package com.soltavan.ikohsnetbot.activity.config;

class UpgradeTask implements Runnable {
    final ApConfigController controller;

    UpgradeTask(ApConfigController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.sendUpgradeRequest();
    }
}
