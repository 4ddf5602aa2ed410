/*
 * When run, stores the ssid field of the given DeployActivity through the setting DAO obtained
 * from DataManager.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import app.chat.db.DataManager;

class ImageLoadRunnable implements Runnable {
    final DeployActivity activity;

    ImageLoadRunnable(DeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DataManager.getInstance(this.activity.activity).getSettingDao().saveSsid(this.activity.ssid);
    }
}
