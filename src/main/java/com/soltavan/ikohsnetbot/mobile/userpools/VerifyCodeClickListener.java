/*
 * Confirm button handler. It stores the lowercased user name and the trimmed code on the owner. If
 * the input is valid and a code was entered, it opens ProtocolActivity for a result under request
 * code 10655.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.content.Intent;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.mine.ProtocolActivity;

import app.lifecycle.util.DialogUtils;

class VerifyCodeClickListener implements android.view.View.OnClickListener
{

    final CognitoUserPoolAuthenticator owner;

    VerifyCodeClickListener(CognitoUserPoolAuthenticator cognitouserpoolauthenticator)
    {
        owner = cognitouserpoolauthenticator;
    }

    @Override
    public void onClick(View view)
    {
		// Both values are written to the owner before validation, so they change even when the
		// click is then rejected.
		owner.username = owner.form.getEnteredUserName().toLowerCase();
		owner.verifyCode = owner.form.getEditVerityCode().getText().toString().trim();
        if (owner.isInputValid())
        {
            // Because the code was trimmed first, a code made only of spaces counts as missing.
            if (owner.verifyCode.length() < 1)
            {
                DialogUtils.showMessage(owner.activity,null,owner.activity.getString(R.string.sign_up_confirm_code_missing));
                return;
            }
			  Intent intent = new Intent(owner.context,ProtocolActivity.class);
			  owner.activity.startActivityForResult(intent,10655);
        }
    }
}
