/*
 * Callbacks through which a configurer reports how a setup attempt ended.
 */
package com.soltavan.ikohsnetbot.activity.config;

public interface ConfigResultListener {

    void onConfigSuccess();

    void onConfigFinished(boolean isRobotOnline);
}
