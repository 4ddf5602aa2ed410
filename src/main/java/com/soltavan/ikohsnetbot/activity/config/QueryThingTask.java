/*
 * A Runnable that the controller's handler posts to run queryThings again after a delay.
 */
package com.soltavan.ikohsnetbot.activity.config;

class QueryThingTask implements Runnable {
    final ApConfigController controller;

    QueryThingTask(ApConfigController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.queryThings();
    }
}
