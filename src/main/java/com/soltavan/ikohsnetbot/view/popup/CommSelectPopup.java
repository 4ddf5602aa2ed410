/*
 * Bottom-sheet popup with two options chosen by the caller and a third item that closes it. setup
 * labels the first two texts from string resource ids and routes their clicks to the caller's
 * listener, which tells them apart by view id. The third item and the gap view go to this popup's
 * own onClick, which dismisses it.
 */
package com.soltavan.ikohsnetbot.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

/**
 * 通用选择弹出框
 */
public class CommSelectPopup extends PopupWindow implements View.OnClickListener {
    private Context context;

    public CommSelectPopup() {

    }

    public void setup(Context context, int select1, int select2, View.OnClickListener listener) {
        // Only the first call builds the view; later calls with other labels or listeners change
        // nothing.
        if (null == this.context) {
            this.context = context;

            View view = View.inflate(context, R.layout.ppw_comm_select, null);
            setContentView(view);

            TextView textView1 = (TextView) getContentView().findViewById(R.id.commSelect_txt_select1);
            TextView textView2 = (TextView) getContentView().findViewById(R.id.commSelect_txt_select2);
            TextView textView3 = (TextView) getContentView().findViewById(R.id.commSelect_txt_select3);

            // setText(int) looks up a string resource, so select1 and select2 must be valid
            // resource ids.
            textView1.setText(select1);
            textView2.setText(select2);

            textView1.setOnClickListener(listener);
            textView2.setOnClickListener(listener);
            textView3.setOnClickListener(this);

            getContentView().findViewById(R.id.commSelect_view_gap).setOnClickListener(this);

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setAnimationStyle(R.style.AnimBottom);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans50)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commSelect_txt_select3:
            case R.id.commSelect_view_gap:
                dismiss();
                break;
        }
    }
}
