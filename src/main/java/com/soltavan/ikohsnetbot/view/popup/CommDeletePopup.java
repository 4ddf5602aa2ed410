/*
 * Bottom-sheet popup for a generic delete prompt. setup shows the given name in the first text and
 * hands clicks on the confirm text to the caller's listener. Tapping the gap view dismisses the
 * popup.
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
 * 通用删除
 */
public class CommDeletePopup extends PopupWindow implements View.OnClickListener {
    private Context context;

    public CommDeletePopup() {

    }

    public void setup(Context context, View.OnClickListener listener, String name) {
        // This block runs only on the first call, since context is null until then; a reused
        // instance keeps its first name and listener.
        if (null == this.context) {
            this.context = context;

            View view = View.inflate(context, R.layout.ppw_comm_del, null);
            setContentView(view);

            getContentView().findViewById(R.id.commDel_view_gap).setOnClickListener(this);
            // The popup does not dismiss itself on this click, so the caller's listener must do
            // that if needed.
            getContentView().findViewById(R.id.commDel_txt_select2).setOnClickListener(listener);
            ((TextView)getContentView().findViewById(R.id.commDel_txt_select1)).setText(name);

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
            case R.id.commDel_txt_select3:
            case R.id.commDel_view_gap:
                dismiss();
                break;
        }
    }
}
