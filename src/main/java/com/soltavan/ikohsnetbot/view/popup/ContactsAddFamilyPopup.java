/*
 * Popup listing three add options, all wired to the single listener passed to setup, which must
 * tell them apart by view id. The layout is inflated only on the first setup call, so the first
 * listener stays in effect. The popup does not dismiss itself after a choice.
 */
package com.soltavan.ikohsnetbot.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.soltavan.ikohsnetbot.R;

/**
 * 通讯录添加家庭成员弹出框
 */
public class ContactsAddFamilyPopup extends PopupWindow {
    private Context context;


    public ContactsAddFamilyPopup() {
    }

    public void setup(Context context, View.OnClickListener listener) {

        if (null == this.context) {
            this.context = context;

            View contactsAddFamilyPPW = View.inflate(context, R.layout.ppw_contacts_add_family, null);
            setContentView(contactsAddFamilyPPW);

            getContentView().findViewById(R.id.contacts_txt_addRobot).setOnClickListener(listener);
            getContentView().findViewById(R.id.contacts_txt_addForPhone).setOnClickListener(listener);
            getContentView().findViewById(R.id.contacts_txt_addForFamily).setOnClickListener(listener);

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable, so the popup receives key events such as back while shown.
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        }
    }
}
