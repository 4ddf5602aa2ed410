package com.soltavan.ikohsnetbot.activity.deploy;

import app.chat.db.DataManager;

/**
 * Stores the deploy page activity's wifiSsid in the setting store; the field is read when the task
 * runs, not when it is built.
 */
class SaveSsidRunnable implements Runnable {
    final HtmlDeployNewActivity activity;

    SaveSsidRunnable(HtmlDeployNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        // 记录Wi-Fi名称到本地；
        DataManager.getInstance(activity.activity).getSettingDao().saveSsid(activity.wifiSsid);
    }
}
