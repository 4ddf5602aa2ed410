package com.soltavan.ikohsnetbot.activity.deploy;

import app.chat.db.DataManager;

/**
 * Saves the scanned text to the recent-number store through DataManager; as a Runnable, it lets
 * the caller choose which thread does the database write.
 */
class SaveScan2BarcodeRunnable implements Runnable {
    final BarcodeScan2Activity activity;
    final String text;

    SaveScan2BarcodeRunnable(BarcodeScan2Activity activity, String text) {

        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        DataManager.getInstance(activity.activity).getRecentNumberDao().saveRecentNumber(text);
    }
}
