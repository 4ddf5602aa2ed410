/*
 * Loads the saved Wi-Fi SSIDs from the setting store and applies them to the write-Wi-Fi screen.
 * load supplies the list, and onLoaded puts the first SSID into the input field and makes the list
 * the new data for the history list.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.widget.BaseAdapter;

import app.chat.db.DataManager;
import app.common.core.task.AsyncLoader;

import java.util.ArrayList;

class HistoryLoadCallback extends AsyncLoader<ArrayList<String>> {
    final DeployWriteWifiActivity activity;

    HistoryLoadCallback(DeployWriteWifiActivity activity) {

        this.activity = activity;
    }

    @Override
    public ArrayList<String> load() {
        return DataManager.getInstance(activity.activity).getSettingDao().getSsids();
    }

    @Override
    public void onLoaded(ArrayList<String> result) {
        // Skips all UI work when the activity is finishing or nothing is stored, so an empty
        // result leaves the field and the history as they were.
        if (!activity.finishCalled && !result.isEmpty()) {
            activity.phoneEdit.setText(result.get(0));
            // Clearing before addAll makes a repeated load replace the entries instead of adding
            // duplicates; the adapter is then told to redraw.
            activity.historyWifis.clear();
            activity.historyWifis.addAll(result);
            ((BaseAdapter) activity.historyList.getAdapter()).notifyDataSetChanged();
        }
    }
}
