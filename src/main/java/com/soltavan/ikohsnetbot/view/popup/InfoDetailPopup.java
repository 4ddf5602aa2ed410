/*
 * Popup with a single delete item whose clicks go straight to the caller's listener. The view is
 * built only on the first setup call, and closing the popup after the click is left to that
 * listener.
 */
package com.soltavan.ikohsnetbot.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.soltavan.ikohsnetbot.R;

/**
 * 资料详细删除弹出框
 */
public class InfoDetailPopup extends PopupWindow {
    private Context context;


    public InfoDetailPopup() {
    }

    public void setup(Context context, View.OnClickListener listener) {

        if (null == this.context) {
            // Storing the context marks the popup as built, so the layout is inflated only once.
            this.context = context;

            View contactsAddFamilyPPW = View.inflate(context, R.layout.ppw_info_detail, null);
            setContentView(contactsAddFamilyPPW);

            getContentView().findViewById(R.id.infoDetail_txt_del).setOnClickListener(listener);

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        }
    }
}
