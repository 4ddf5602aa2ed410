/*
 * Click handler that only dismisses the dialog it was given; onClick never reads the stored
 * activity reference.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import android.view.View;

import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

//关闭弹出框
class DismissDialogListener implements View.OnClickListener {
    final MySignInActivity activity;
    final CustomDialog dialog;

    DismissDialogListener(MySignInActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
