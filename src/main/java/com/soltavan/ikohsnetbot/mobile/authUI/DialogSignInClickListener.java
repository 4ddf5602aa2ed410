package com.soltavan.ikohsnetbot.mobile.authUI;

import android.view.View;

import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

//弹出框的 登录/注册按钮监听器
class DialogSignInClickListener implements View.OnClickListener {
    final MySignInActivity activity;
    final CustomDialog dialog;

    DialogSignInClickListener(MySignInActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Shows the form for registering with an e-mail address (the activity's isRegister flag
        // is read first), and only then is the dialog dismissed.
        this.activity.signInView.setFormMode(this.activity.isRegister, 101, null);
        this.dialog.dismiss();
    }
}
