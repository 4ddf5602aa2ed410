/*
 * Delayed task that runs the configurer's cloud thing query again.
 */
package com.soltavan.ikohsnetbot.activity.config;

class QueryThingsRunnable implements Runnable {
    final DeviceConfigurer configurer;

    QueryThingsRunnable(DeviceConfigurer c) {
        configurer = c;
    }

    @Override
    public void run() {
        configurer.queryThings();
    }
}
