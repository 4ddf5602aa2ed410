/*
 * Delayed task that repeats the device version request, counting as another attempt.
 */
package com.soltavan.ikohsnetbot.activity.config;

class RequestVersionRunnable implements Runnable {
    final DeviceConfigurer configurer;

    RequestVersionRunnable(DeviceConfigurer c) {
        configurer = c;
    }

    @Override
    public void run() {
        configurer.requestVersion();
    }
}
