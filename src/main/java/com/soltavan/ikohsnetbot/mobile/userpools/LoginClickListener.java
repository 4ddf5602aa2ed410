/*
 * Sign-in button handler. It copies the lowercased user name and the password from the form into
 * the owner and rejects an empty name or a password under eight characters with a dialog.
 * Otherwise it shows a loading dialog and starts the login request, whose result goes to
 * owner.requestCallback.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.view.View;

import com.soltavan.ikohsnetbot.R;

import app.lifecycle.util.DialogUtils;
import app.util.LoadingDialog;
import app.util.Logger;

class LoginClickListener implements android.view.View.OnClickListener
{

    final CognitoUserPoolAuthenticator owner;

    LoginClickListener(CognitoUserPoolAuthenticator cognitouserpoolauthenticator)
    {
        owner = cognitouserpoolauthenticator;
    }

    @Override
    public void onClick(View view)
    {
		owner.username = owner.form.getEnteredUserName().toLowerCase();
		owner.password = owner.form.getEnteredPassword();
		String phone = owner.phoneField.getText().toString();
		String account = owner.passwordField.getText().toString();
        if (owner.username.length() < 1)
        {
            DialogUtils.showMessage(owner.activity,null, owner.activity.getString(R.string.login_by_phone_or_emil));
            return;
        }
		// Example: a seven-character password stops here, before the loading dialog is shown, so
		// nothing needs dismissing.
		if(owner.password.length() <8)
	   {
		   DialogUtils.showMessage(owner.activity,null, owner.activity.getString(R.string.password_length_validation_failed));
		   return;
	   }

		LoadingDialog.showLoading(owner.activity,owner.context.getResources().getString(R.string.process_hand),true,false);
		// checkUsername runs on the lowercased name before the login request is built from the
		// same owner.username.
		owner.checkUsername(owner.username);
		// the password itself is never written to the log
		Logger.d("登陆账号：" + owner.username," \n"+"登陆密码： "+"******");
		owner.userRequests.login(owner.username).execute(owner.requestCallback);
    }
}
