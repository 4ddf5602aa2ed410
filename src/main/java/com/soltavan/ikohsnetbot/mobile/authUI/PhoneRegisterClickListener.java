/*
 * Click listener for a dialog's phone-registration button: it switches the activity's sign-in form
 * to phone mode, keeps whether the form is registering, and then dismisses the dialog.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import android.view.View;

import com.soltavan.ikohsnetbot.mobile.userpools.UserPoolSignInView;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

//弹出框的 手机号注册按钮监听器
class PhoneRegisterClickListener implements View.OnClickListener {
    final MySignInActivity activity;
    final CustomDialog dialog;

    PhoneRegisterClickListener(MySignInActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Shows the form for registering with a phone number, keeping the place, then closes the
        // dialog.
        this.activity.signInView.setFormMode(this.activity.isRegister, UserPoolSignInView.MODE_PHONE, null);
        // Dismissing is the last step, so the form mode has already changed when the dialog goes.
        this.dialog.dismiss();
    }
}
