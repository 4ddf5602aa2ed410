/*
 * Handles the result of confirming a sign-up with a verification code for the owning
 * authenticator. On success it moves the form on to sign-in and starts it. On failure it closes
 * the loading spinner and reports an invalid code.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.view.View;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.soltavan.ikohsnetbot.R;

import app.lifecycle.util.DialogUtils;
import app.util.LoadingDialog;
import app.util.Logger;

class ConfirmSignUpCallback implements GenericHandler {
    final CognitoUserPoolAuthenticator owner;

    ConfirmSignUpCallback(CognitoUserPoolAuthenticator owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // User was successfully confirmed
        Logger.info(CognitoUserPoolAuthenticator.TAG, "Confirmed.");
        // Skipped when no view holder is attached. Otherwise the register control is hidden, and
        // the sign-in button is shown and clicked so that sign-in starts straight after
        // confirmation.
        if (owner.viewHolder != null) {
            owner.viewHolder.getRegisterNewAccount().setVisibility(View.GONE);
            owner.viewHolder.getSignInButton().setVisibility(View.VISIBLE);
            owner.viewHolder.getSignInButton().performClick();
        }
    }

    @Override
    public void onFailure(final Exception e) {
        Logger.debug(CognitoUserPoolAuthenticator.TAG, "Failed to confirm user.", e);
        // Every failure is reported as an invalid verification code, whatever the exception type,
        // once the spinner is gone.
        LoadingDialog.dismissLoading();
        // 添加验证提示
        DialogUtils.showMessage(owner.activity,
                owner.activity.getString(R.string.title_activity_sign_up_confirm),
                owner.activity.getString(R.string.sign_up_confirm_failed)
                        + " " + owner.activity.getString(R.string.invalid_verification_code));
    }
}
