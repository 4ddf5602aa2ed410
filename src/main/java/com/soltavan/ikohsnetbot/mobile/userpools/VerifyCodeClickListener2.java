/*
 * Click handler for a dialog button that fires the owner's obtain-verification-code button through
 * performClick, so that button's own request logic runs, and then closes the dialog.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.view.View;

import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

class VerifyCodeClickListener2 implements View.OnClickListener {
    final CognitoUserPoolAuthenticator owner;
    final CustomDialog dialog;

    VerifyCodeClickListener2(CognitoUserPoolAuthenticator owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // viewHolder is not null-checked, so a view holder must be attached when this click
        // happens.
        owner.viewHolder.getObtainVerityCodeBtn().performClick();
        dialog.dismiss();
    }
}
