/*
 * Loads the recent numbers for the activity's type through AsyncLoader. onLoaded then fills the
 * edit text with the first entry and replaces the history list, refreshing its adapter.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.chat.db.DataManager;
import app.common.core.task.AsyncLoader;

class HistoryListCallback extends AsyncLoader<ArrayList<String>>
{
    final BarcodeWriteActivity activity;

    HistoryListCallback(BarcodeWriteActivity barcodewriteactivity)
    {
        activity = barcodewriteactivity;
    }

    public void onLoaded(ArrayList<String> arraylist)
    {
        if (!activity.finishCalled)
        {
            // An empty result leaves the text and history untouched, and nothing at all is done
            // once the activity is finishing.
            if (!arraylist.isEmpty())
            {
                activity.editText.setText(arraylist.get(0));
                activity.history.clear();
                activity.history.addAll(arraylist);
                ((BaseAdapter)activity.historyList.getAdapter()).notifyDataSetChanged();
                return;
            }
        }
    }

    public ArrayList<String> load()
    {
        return DataManager.getInstance(activity.activity).getRecentNumberDao().getRecentNumbers(activity.type);
    }
}
