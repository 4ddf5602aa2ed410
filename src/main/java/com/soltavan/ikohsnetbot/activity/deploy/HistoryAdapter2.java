/*
 * List adapter for BarcodeWriteActivity's string history. Each row shows its string in the
 * history_txt view, and the row layout and item click listener are passed to ListAdapter2
 * unchanged.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Context;
import android.view.View;

import com.soltavan.ikohsnetbot.R;

import java.util.List;

import app.adapter.ListAdapter2;

class HistoryAdapter2 extends ListAdapter2<String>
{
    final BarcodeWriteActivity activity;

    HistoryAdapter2(BarcodeWriteActivity barcodewriteactivity, Context context, List list, int i, ListAdapter2.OnItemClickListener onitemclicklistener)
    {
        super(context, list, i, onitemclicklistener);
        activity = barcodewriteactivity;
    }

    public void bindItem(int i, View view, String s)
    {
        setText(view, R.id.history_txt, s);
    }
}
