/*
 * Callback that a ProgressTimer invokes once per two-second tick.
 */
package com.soltavan.ikohsnetbot.activity.config;

public interface ProgressListener {
    void onProgressTick();
}
