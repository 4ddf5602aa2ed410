/*
 * Receives the outcome of a forgot-password request for the owning authenticator. When a reset
 * code is needed, it keeps the SDK continuation on the owner so other code can later supply the
 * code and the new password. Success and failure each show a dialog and post a ChatEventBean on
 * the default EventBus, so subscribers elsewhere can react to the result.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.app.Activity;
import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ChatEventBean;

import app.lifecycle.util.DialogUtils;
import de.greenrobot.event.EventBus;

class ForgotPasswordCallback implements ForgotPasswordHandler {
    final CognitoUserPoolAuthenticator owner;
    final Activity caller;

    ForgotPasswordCallback(CognitoUserPoolAuthenticator owner, Activity caller) {
        this.owner = owner;
        this.caller = caller;
    }

    @Override
    public void getResetCode(
            final ForgotPasswordContinuation cognitoUser) {

        // Only stores the continuation and does not continue it, so the reset stays pending until
        // code holding the owner finishes it with the code and the new password.
        owner.forgotPasswordContinuation = cognitoUser;
    }

    @Override
    public void onSuccess() {
        Log.d(CognitoUserPoolAuthenticator.TAG, "Password change succeeded.");
        DialogUtils.showMessage(owner.activity,
                owner.activity.getString(R.string.title_activity_forgot_password),
                owner.activity.getString(R.string.password_change_success));
        // Event code 8125 tells subscribers the reset succeeded, while the failure path posts
        // 8124.
        EventBus.getDefault().post(new ChatEventBean(8125));
    }

    @Override
    public void onFailure(Exception e) {
        Log.e(CognitoUserPoolAuthenticator.TAG, "Password change failed.", e);

        String errorMsg = owner.activity.getString(R.string.password_change_failed);

        // The checks run in order and the first match wins; any other exception keeps the generic
        // failure text.
        if (e instanceof InvalidParameterException) {
            // Blank verification code
            errorMsg = owner.activity.getString(R.string.password_change_no_verification_failed);
        } else if (e instanceof InvalidPasswordException) {
            errorMsg = owner.activity.getString(R.string.invalid_password);
        } else if (e instanceof CodeMismatchException) {
            errorMsg = owner.activity.getString(R.string.invalid_verification_code);
        }

        // The dialog opens on caller rather than owner.activity and prefixes the generic failure
        // text. The event carries only errorMsg, for example just the invalid-code text after a
        // CodeMismatchException.
        DialogUtils.showMessage(caller,
                owner.activity.getString(R.string.title_activity_forgot_password),
                owner.activity.getString(R.string.password_change_failed) + " " + errorMsg);
        
        // 重置密码失败
        EventBus.getDefault().post(new ChatEventBean(8124, errorMsg));
    }
}
