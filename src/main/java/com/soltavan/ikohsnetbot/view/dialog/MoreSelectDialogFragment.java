/*
 * Bottom sheet fragment with two option rows and a cancel row. The texts set by setTexts are
 * written to the saved-state bundle and read back in onCreateDialog, so a recreated fragment,
 * which gets no setTexts call, still shows them. Clicks on both option rows go to the host
 * activity when it implements View.OnClickListener.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

public class MoreSelectDialogFragment extends DialogFragment {

    private String firstText;
    private String secondText;
    private View.OnClickListener clickListener;

    public MoreSelectDialogFragment setTexts(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("firstText", firstText);
        outState.putString("secondText", secondText);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken from the activity on each attach rather than saved, so a recreated fragment
        // reconnects to the new host. A host that does not implement the interface leaves both
        // option rows without a click action.
        if (activity != null && activity instanceof View.OnClickListener) {
            clickListener = (View.OnClickListener) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bundle values replace the setTexts values only when state was saved.
        if (savedInstanceState != null) {
            firstText = savedInstanceState.getString("firstText");
            secondText = savedInstanceState.getString("secondText");
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BtmDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createContentView());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    private View createContentView() {
        View view = View.inflate(getActivity(), R.layout.df_more_select, null);
        TextView txtFirst = (TextView) view.findViewById(R.id.moreSelect_txt_first);
        TextView txtSecond = (TextView) view.findViewById(R.id.moreSelect_txt_second);
        txtFirst.setText(firstText);
        txtSecond.setText(secondText);
        if (clickListener != null) {
            // The listener receives the clicked TextView, which is how one handler can tell the
            // two rows apart.
            txtFirst.setOnClickListener(clickListener);
            txtSecond.setOnClickListener(clickListener);
        }
        view.findViewById(R.id.moreSelect_txt_cancel).setOnClickListener(new BottomDismissListener(this));
        return view;
    }
}
