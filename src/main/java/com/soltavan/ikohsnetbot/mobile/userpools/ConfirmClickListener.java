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
        // Sends the code through the view holder with true and 100, then closes the dialog.
        owner.viewHolder.sendCode(true, 100, null);
        dialog.dismiss();
    }
}
