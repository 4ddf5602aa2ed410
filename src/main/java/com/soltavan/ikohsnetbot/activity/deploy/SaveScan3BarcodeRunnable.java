package com.soltavan.ikohsnetbot.activity.deploy;

import app.chat.db.DataManager;

/**
 * Saves the scanned text to the recent-number store through DataManager; as a Runnable, it lets
 * the caller choose which thread does the database write.
 */
class SaveScan3BarcodeRunnable implements Runnable {
    final BarcodeScan3Activity activity;
    final String text;

    SaveScan3BarcodeRunnable(BarcodeScan3Activity activity, String text) {

        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        DataManager.getInstance(activity.activity).getRecentNumberDao().saveRecentNumber(text);
    }
}
