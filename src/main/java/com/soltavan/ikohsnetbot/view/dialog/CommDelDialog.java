/*
 * Bottom-anchored, cancelable sheet with a hint row, a confirm row and a dismiss row. The robot
 * flag chooses which hint and confirm strings fill the rows, and in that case it also hides the
 * hint row and its divider. The caller's listener goes only on the confirm row, and the third row
 * just closes the sheet.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

public class CommDelDialog extends Dialog {
    public CommDelDialog(Context context, String comm, boolean isRobot, View.OnClickListener listener) {
        super(context, R.style.BtmDialogStyle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(createContentView(comm, isRobot, listener));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private View createContentView(String comm, boolean isRobot, View.OnClickListener listener) {
        View view = View.inflate(getContext(), R.layout.dialog_comm_del, null);
        View lineDelete = view.findViewById(R.id.commDel_view_line);
        TextView txtTop = (TextView) view.findViewById(R.id.commDel_txt_select1);
        TextView txtDelete = (TextView) view.findViewById(R.id.commDel_txt_select2);

        if (isRobot) {
            lineDelete.setVisibility(View.GONE);
            txtTop.setVisibility(View.GONE);
            // The hint text is still filled in even though the row was just hidden, so showing the
            // row again would display the robot wording.
            txtTop.setText(getContext().getString(R.string.infoDetail_delRobot_hint, comm));
            txtDelete.setText(getContext().getString(R.string.infoDetail_delRobot));
        } else {
            // The non-robot hint string takes the name twice as its format arguments.
            txtTop.setText(getContext().getString(R.string.infoDetail_del_hint, comm, comm));
            txtDelete.setText(getContext().getString(R.string.infoDetail_del));
        }

        if (listener != null) {
            view.findViewById(R.id.commDel_txt_select2).setOnClickListener(listener);
        }
        view.findViewById(R.id.commDel_txt_select3).setOnClickListener(new CommDelDismissClickListener(this));
        return view;
    }
}
