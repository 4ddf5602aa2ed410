/*
 * Handles the delayed message that ConfigActivity schedules in onResume. Message 104 triggers an
 * MQTT reconnect, and every message is reported as handled.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.os.Handler;
import android.os.Message;

import app.cloud.identity.IotConnectionManager;

class ConfigHandlerCallback implements Handler.Callback {
    final ConfigActivity activity;

    ConfigHandlerCallback(ConfigActivity a) {
        activity = a;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 104) {
            IotConnectionManager.getInstance().reconnectMqtt();
        }
        return true;
    }
}
