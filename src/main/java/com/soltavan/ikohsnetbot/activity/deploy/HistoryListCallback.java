package com.soltavan.ikohsnetbot.activity.deploy;

import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.chat.db.DataManager;
import lib.shared.app.task.AsyncCallback;

/**
 * Loads the recent codes for the activity's type off the main thread and fills the history list.
 */
class HistoryListCallback extends AsyncCallback<ArrayList<String>>
{
    final BarcodeWriteActivity activity;

    HistoryListCallback(BarcodeWriteActivity barcodewriteactivity)
    {
        activity = barcodewriteactivity;
    }

    public void onResult(ArrayList<String> arraylist)
    {
        // The result is ignored if the activity has already finished. An empty result leaves the
        // field and the list untouched.
        if (!activity.finishCalled)
        {
            if (!arraylist.isEmpty())
            {
                // The first entry pre-fills the input.
                activity.editText.setText(arraylist.get(0));
                activity.history.clear();
                activity.history.addAll(arraylist);
                ((BaseAdapter)activity.historyList.getAdapter()).notifyDataSetChanged();
                return;
            }
        }
    }

    public ArrayList<String> loadInBackground()
    {
        return DataManager.getInstance(activity.activity).getRecentNumberDao().getRecentNumbers(activity.type);
    }
}
