/*
 * When its view is clicked, dismisses the CustomDialog given at construction and changes no form
 * or authenticator state.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.view.View;

import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

class DismissClickListener implements View.OnClickListener {
    final CognitoUserPoolAuthenticator owner;
    final CustomDialog dialog;

    DismissClickListener(CognitoUserPoolAuthenticator owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
