/*
 * Receives the outcome of a Cognito sign-up request for the owning authenticator. A user who is
 * already confirmed gets a success toast, while an unconfirmed user is only logged because further
 * confirmation is still needed. A failure stops the spinner and any pending loading callback, then
 * shows a dialog whose text depends on the exception type.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;
import com.soltavan.ikohsnetbot.R;

import app.lifecycle.util.DialogUtils;
import app.util.LoadingDialog;

class SignUpCallback implements SignUpHandler {
    final CognitoUserPoolAuthenticator owner;

    SignUpCallback(CognitoUserPoolAuthenticator owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final CognitoUser user, final boolean signUpConfirmationState,
                          final CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
        // Check signUpConfirmationState to see if user is fully confirmed
        if (signUpConfirmationState) {
            // User is confirmed
            Log.d(CognitoUserPoolAuthenticator.TAG, "Signed up. User ID = " + user.getUserId());
            // viewHolder is used without a null check, so a view holder must be attached when a
            // confirmed sign-up succeeds.
            owner.viewHolder.getToastView().showMessage(R.string.sign_up_success);
        } else {
            // No UI change happens here; the flow waits for the code to be confirmed separately.
            Log.w("验证码获取请求成功", "Additional confirmation for sign up.");
        }
    }

    @Override
    public void onFailure(final Exception e) {
        // Stop spinner
        LoadingDialog.dismissLoading();
        // loadingCallback may be null; when it is set, it is cancelled together with the spinner.
        if (owner.loadingCallback != null) {
            owner.loadingCallback.cancel();
        }

        Log.e(CognitoUserPoolAuthenticator.TAG, "Sign up failed.", e);

        String errorMsg = owner.activity.getString(R.string.sign_up_failed);

        // The first matching type wins. Any unlisted exception, such as a network error, leaves
        // only the generic sign-up failure text.
        if (e instanceof UsernameExistsException) {
            errorMsg = owner.activity.getString(R.string.an_account_already_exits);
        } else if (e instanceof InvalidParameterException) {
            errorMsg = owner.activity.getString(R.string.username_invalid);
        } else if (e instanceof InvalidPasswordException) {
            errorMsg = owner.activity.getString(R.string.invalid_password);
        }

        // Unlike the forgot-password handler, this message is errorMsg alone, with no generic
        // prefix.
        DialogUtils.showMessage(owner.activity,
                owner.activity.getString(R.string.title_dialog_sign_up_failed),
                errorMsg);
    }
}
