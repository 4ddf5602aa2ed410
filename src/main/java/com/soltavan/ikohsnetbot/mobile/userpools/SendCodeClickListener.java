/*
 * Verification-code button handler. When the owner's input passes isInputValid, it restarts the
 * 60-second resend countdown on the obtain-code button. It then asks the owner to send a code for
 * the lowercased user name, using the region taken from the phone field.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.os.Handler;
import android.view.View;

import app.aws.region.RegionResolver;

class SendCodeClickListener implements View.OnClickListener
{

    final CognitoUserPoolAuthenticator owner;

    SendCodeClickListener(CognitoUserPoolAuthenticator cognitouserpoolauthenticator)
    {
        owner = cognitouserpoolauthenticator;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.isInputValid())
        {
            // Created lazily on the first valid click and reused afterwards, bound to the looper
            // of the thread that handles clicks.
            if(owner.handler == null)
            {
                owner.handler = new Handler();
            }
            // One countdown task is kept per owner. Later clicks reset it to 60 instead of
            // creating a second task.
            if (owner.countdownTask == null)
            {
                owner.countdownTask = owner.new ResendCountdownTask(owner.activity, owner.form.getObtainVerityCodeBtn(), 60);
            } else
            {
                owner.countdownTask.reset(60);
            }
            owner.handler.post(owner.countdownTask);
			// Credentials are captured only after the countdown starts, and only for valid input.
			// A rejected click leaves the owner's values unchanged.
			owner.username = owner.form.getEnteredUserName().toLowerCase();
			owner.password = owner.form.getEnteredPassword();
			// The AWS region of the place's dial code: the server that deletes an old unconfirmed
			// account of this name is chosen by it.
			String prefix = RegionResolver.getRegion(owner.phoneField.getText().toString());
			owner.checkUsername(owner.username);
			owner.sendVerifyCode(owner.username,prefix);
        }
    }
}
