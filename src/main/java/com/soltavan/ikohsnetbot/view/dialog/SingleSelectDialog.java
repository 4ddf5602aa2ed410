/*
 * Bottom sheet that reuses the dialog_comm_del layout with its top row always hidden. It shows one
 * action row labelled with first and a cancel row; back presses and outside taps also close it.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

public class SingleSelectDialog extends Dialog {

    public SingleSelectDialog(Context context, String first, View.OnClickListener l) {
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
        select1.setVisibility(View.GONE);
        TextView select2 = v.findViewById(R.id.commDel_txt_select2);
        select2.setText(first);
        // The action listener is attached directly, so tapping the row does not close the sheet
        // unless the listener does. With null the row has no handler.
        if (l != null) {
            select2.setOnClickListener(l);
        }
        // The cancel row only dismisses.
        v.findViewById(R.id.commDel_txt_select3).setOnClickListener(new SingleSelectDismissListener(this));
        return v;
    }
}
