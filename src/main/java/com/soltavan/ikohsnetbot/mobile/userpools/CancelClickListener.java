/*
 * Click handler that closes the CustomDialog passed at construction whenever its view is tapped,
 * leaving the form and authenticator state untouched.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.view.View;

import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

class CancelClickListener implements View.OnClickListener {
    final CognitoUserPoolAuthenticator owner;
    final CustomDialog dialog;

    CancelClickListener(CognitoUserPoolAuthenticator owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
