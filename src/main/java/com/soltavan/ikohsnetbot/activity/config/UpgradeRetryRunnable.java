/*
 * Delayed task that sends the upgrade notice again, adding one to the configurer's attempt count.
 */
package com.soltavan.ikohsnetbot.activity.config;

class UpgradeRetryRunnable implements Runnable {
    final DeviceConfigurer configurer;

    UpgradeRetryRunnable(DeviceConfigurer c) {
        configurer = c;
    }

    @Override
    public void run() {
        configurer.requestUpgrade();
    }
}
