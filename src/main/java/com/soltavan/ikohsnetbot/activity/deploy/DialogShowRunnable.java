/*
 * When run, saves the wifiSsid of the given DeployWifiActivity as the stored SSID, through the
 * DataManager setting DAO, on whatever thread executes the runnable.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import app.chat.db.DataManager;

class DialogShowRunnable implements Runnable {
    final DeployWifiActivity activity;

    DialogShowRunnable(DeployWifiActivity deployWifiActivity) {
        this.activity = deployWifiActivity;
    }

    @Override
    public void run() {
        DataManager.getInstance(this.activity.activity).getSettingDao().saveSsid(this.activity.wifiSsid);
    }
}
