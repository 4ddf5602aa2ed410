/*
 * Bottom-sheet popup that confirms a delete, with prompt and button text chosen by whether the
 * item is a robot. The confirm text goes to the caller's listener, while the cancel text and the
 * gap view dismiss the popup through onClick.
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
 * 确认删除弹出框
 */
public class SureDeletePopup extends PopupWindow implements View.OnClickListener {
    private Context context;

    public SureDeletePopup() {

    }

    public void setup(Context context, View.OnClickListener listener,String name,boolean isRobot) {
        // Only the first call builds the view and sets the texts, so a reused instance keeps the
        // first name and robot flag.
        if (null == this.context) {
            this.context = context;

            View view = View.inflate(context, R.layout.ppw_sure_del, null);
            setContentView(view);

            getContentView().findViewById(R.id.sureDel_view_gap).setOnClickListener(this);
            // The popup does not dismiss on confirm, so closing it is up to the caller's listener.
            getContentView().findViewById(R.id.sureDel_txt_select2).setOnClickListener(listener);
            getContentView().findViewById(R.id.sureDel_txt_select3).setOnClickListener(this);
            // The robot prompt takes the name as its one format argument; the other prompt passes
            // the name as both format arguments.
            if(isRobot) {
                ((TextView) getContentView().findViewById(R.id.sureDel_txt_select1)).setText(context.getString(R.string.infoDetail_delRobot_hint, name));
                ((TextView) getContentView().findViewById(R.id.sureDel_txt_select2)).setText(context.getString(R.string.infoDetail_delRobot));
            }else{
                ((TextView) getContentView().findViewById(R.id.sureDel_txt_select1)).setText(context.getString(R.string.infoDetail_del_hint, name,name));
                ((TextView) getContentView().findViewById(R.id.sureDel_txt_select2)).setText(context.getString(R.string.infoDetail_del));
            }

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
            case R.id.sureDel_txt_select3:
            case R.id.sureDel_view_gap:
                dismiss();
                break;
        }
    }
}
