package com.soltavan.ikohsnetbot.mobile.userpools;

import android.view.View;

import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

class ConfirmClickListener implements View.OnClickListener {
    final CognitoUserPoolAuthenticator owner;
    final CustomDialog dialog;

    ConfirmClickListener(CognitoUserPoolAuthenticator owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Switches the form to registering with a phone number (true and 100), then closes the
        // dialog.
        owner.viewHolder.setFormMode(true, 100, null);
        dialog.dismiss();
    }
}
