/*
 * Runnable that stores one typed code as a recent number in the database, using the activity's
 * context; BarcodeWriteActivity posts it to MainThread2.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import app.chat.db.DataManager;

class HistorySaveTask implements Runnable {
    final BarcodeWriteActivity activity;
    final String text;

    HistorySaveTask(BarcodeWriteActivity activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        DataManager.getInstance(this.activity.activity).getRecentNumberDao().saveRecentNumber(this.text);
    }
}
