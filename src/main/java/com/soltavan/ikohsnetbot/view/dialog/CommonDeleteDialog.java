/*
 * Bottom sheet with an optional text row, a confirm row wired to the caller's listener, and a
 * cancel row that only dismisses. Back presses and outside taps also close it.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

public class CommonDeleteDialog extends Dialog {
    private TextView confirmButton;

    public CommonDeleteDialog(Context context, String first, View.OnClickListener l) {
        super(context, R.style.BtmDialogStyle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(createContentView(first, l));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private View createContentView(String first, View.OnClickListener l){
        View v = View.inflate(getContext(), R.layout.dialog_comm_del, null);
        TextView select1 = v.findViewById(R.id.commDel_txt_select1);
        confirmButton = v.findViewById(R.id.commDel_txt_select2);
        // A null or empty first hides the top row entirely instead of showing a blank line.
        if (TextUtils.isEmpty(first)) {
            select1.setVisibility(View.GONE);
        } else {
            select1.setText(first);
        }
        // The confirm listener is attached as given, so confirming leaves the dialog open unless
        // the listener dismisses it. A null listener leaves the row without a handler.
        if (l != null) {
            confirmButton.setOnClickListener(l);
        }
        v.findViewById(R.id.commDel_txt_select3).setOnClickListener(new CommDeleteDismissListener(this));
        return v;
    }

    /**
     * Only relabels the confirm row; its click handling stays as set in the constructor.
     */
    public void setConfirmText(String text){
        confirmButton.setText(text);
    }

}
