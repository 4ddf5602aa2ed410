/*
 * Shows a small delete popup for one item in a list and inflates its layout once, in setup. The
 * caller sets the item's index with setPosition before showing it. Tapping the delete text passes
 * that index to OnDeleteListener and closes the popup.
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
 * 定制页面删除弹出框
 */
public class BespokeDeletePopup extends PopupWindow {

    private TextView deleteText;
    private Context context;
    OnDeleteListener listener;
    int position;

    public BespokeDeletePopup() {
    }

    public void setup(Context context,OnDeleteListener listener) {

        // The context doubles as an initialized flag, so only the first call inflates and wires
        // the view; later calls keep the first listener.
        if (null == this.context) {
            this.context = context;
            this.listener = listener;

            View bespokeTrackPPW = View.inflate(context, R.layout.ppw_bespoke_del, null);
            setContentView(bespokeTrackPPW);

            deleteText = (TextView) getContentView().findViewById(R.id.bespoke_ppw_del);

            deleteText.setOnClickListener(new BespokeDeleteClickListener(this));

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        }
    }

    public void setPosition(int position){
        this.position = position;
    }

    public interface OnDeleteListener{
        void onDelete(int position);
    }
}
