/*
 * When run, saves the given string as the stored SSID through the DataManager setting DAO,
 * reaching a context through the listener's activity reference.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import app.chat.db.DataManager;

class MessageShowRunnable implements Runnable {
    final WriteWifiConfirmListener owner;
    final String message;

    MessageShowRunnable(WriteWifiConfirmListener writeWifiConfirmListener, String str) {
        this.owner = writeWifiConfirmListener;
        this.message = str;
    }

    @Override
    public void run() {
        DataManager.getInstance(this.owner.activity.activity).getSettingDao().saveSsid(this.message);
    }
}
