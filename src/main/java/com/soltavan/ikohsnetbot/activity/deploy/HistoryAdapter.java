/*
 * List adapter for the history rows of the write-Wi-Fi screen. The base class receives the data
 * list, row layout id and item click listener, while this subclass only fills each row's text.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Context;
import android.view.View;

import app.adapter.ListAdapter2;
import app.adapter.ListAdapter2.OnItemClickListener;
import com.soltavan.ikohsnetbot.R;

import java.util.List;

class HistoryAdapter extends ListAdapter2<String> {
    final DeployWriteWifiActivity activity;

    HistoryAdapter(DeployWriteWifiActivity activity, Context context, List data,
                   int layoutId, OnItemClickListener onItemClickListener) {
        super(context, data, layoutId, onItemClickListener);

        this.activity = activity;
    }

    @Override
    public void bindItem(int position, View view, String item) {
        // Each item is a plain string and is shown unchanged in the row's history_txt view.
        setText(view, R.id.history_txt, item);
    }
}
