/*
 * Bottom sheet offering one or two text options and a cancel row. Tapping either option dismisses
 * the sheet, then passes the tapped view to the caller's listener. The listener can tell the
 * options apart through getFirstTextView and getSecondTextView. The cancel row, back presses and
 * outside taps only close it.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

public class MoreSelectDialog extends Dialog implements View.OnClickListener {
    private final TextView first, second;
    private View.OnClickListener clickListener;

    public MoreSelectDialog(Context context, String firstText, String secondText, View.OnClickListener l) {
        super(context, R.style.BtmDialogStyle);
        clickListener = l;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View v = View.inflate(getContext(), R.layout.df_more_select, null);
        first = v.findViewById(R.id.moreSelect_txt_first);
        second = v.findViewById(R.id.moreSelect_txt_second);
        first.setText(firstText);
        // Only null hides the second option and its separator; an empty string still shows an
        // empty, clickable row.
        if (secondText == null) {
            second.setVisibility(View.GONE);
            v.findViewById(R.id.moreSelect_view).setVisibility(View.GONE);
        } else {
            second.setText(secondText);
        }
        first.setOnClickListener(this);
        // Set even when the row is hidden; a GONE view receives no taps.
        second.setOnClickListener(this);
        v.findViewById(R.id.moreSelect_txt_cancel).setOnClickListener(new MoreSelectDismissListener(this));
        setContentView(v);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public TextView getFirstTextView(){
        return first;
    }

    public TextView getSecondTextView(){
        return second;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
