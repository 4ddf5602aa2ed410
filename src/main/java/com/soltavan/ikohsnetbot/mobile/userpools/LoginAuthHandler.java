/*
 * Receives the Cognito user-pool sign-in callbacks for one CognitoUserPoolAuthenticator and writes
 * the results back into that owner's fields. The SDK first asks getAuthenticationDetails for the
 * credentials the owner already holds, may detour through getMFACode, and then ends in onSuccess
 * or onFailure. On success the session is stored on the owner, and if a callback is registered the
 * login form's values are saved to AppPrefs. On failure the loading dialog is closed and a message
 * is shown before the callback is told.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.content.Intent;
import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.soltavan.ikohsnetbot.R;

import app.lifecycle.util.DialogUtils;
import app.util.AppPrefs;

class LoginAuthHandler implements AuthenticationHandler
{

    final CognitoUserPoolAuthenticator owner;

    LoginAuthHandler(CognitoUserPoolAuthenticator cognitouserpoolauthenticator)
    {
        owner = cognitouserpoolauthenticator;
    }

    @Override
    public void onSuccess(CognitoUserSession cognitousersession, CognitoDevice cognitodevice)
    {
        Log.i(CognitoUserPoolAuthenticator.TAG, (new StringBuilder()).append("Logged in. ").append(cognitousersession.getIdToken()).toString());
        // Stored before the callback runs, so onLoginSucceeded can already read owner.session.
        owner.session = cognitousersession;
        if (owner.callback != null)
        {
            owner.callback.onLoginSucceeded(owner);

            // Form values are saved only after the callback returns and only when a callback
            // exists. Without a form, nothing is written to AppPrefs.
            if (owner.form != null)
            {
                AppPrefs.getInstance().putString2("place_num",owner.form.getPlaceNum().getText().toString());
				// Lowercased the same way LoginClickListener lowercases the name it hands to the
				// SDK, so the stored name matches the one that signed in.
				AppPrefs.getInstance().putString2("loginName", owner.form.getEnteredUserName().toLowerCase());
                AppPrefs.getInstance().putString2("password", owner.form.getEnteredPassword());
				AppPrefs.getInstance().putString2("place_name", owner.form.getPlaceText().getText().toString());
            }
        }
    }

    @Override
    public void getAuthenticationDetails(AuthenticationContinuation authenticationcontinuation, String s)
    {
        // If either credential is still null, the continuation is neither given details nor
        // continued, so the sign-in does not proceed.
        if (owner.username != null && owner.password != null)
        {
            authenticationcontinuation.setAuthenticationDetails(new AuthenticationDetails(owner.username, owner.password, null));
            authenticationcontinuation.continueTask();
        }
    }

    @Override
    public void getMFACode(MultiFactorAuthenticationContinuation multifactorauthenticationcontinuation)
    {
        // Kept on the owner so that code handling the MFAActivity result, which returns to
        // owner.activity under request code 10652, can reach this continuation.
        owner.mfaContinuation = multifactorauthenticationcontinuation;
        Intent intent = new Intent(owner.context, MFAActivity.class);
        owner.activity.startActivityForResult(intent, 10652);
    }

    @Override
    public void authenticationChallenge(ChallengeContinuation challengecontinuation)
    {
        // Any custom challenge ends the flow with this exception instead of being answered.
        throw new UnsupportedOperationException("Not supported in this sample.");
    }

    @Override
    public void onFailure(Exception exception)
    {
        Log.e(CognitoUserPoolAuthenticator.TAG, "Failed to login.", exception);
        String error;
        // Unknown and unconfirmed users get the same message. Every other exception falls back to
        // the wrong-credentials text.
        if (exception instanceof UserNotFoundException || exception instanceof UserNotConfirmedException)
        {
            error = owner.activity.getString(R.string.user_does_not_exist);
        }
        else if (exception instanceof NotAuthorizedException)
        {
            error = owner.activity.getString(R.string.incorrect_username_or_password);
        }
        else
        {
			error = owner.activity.getString(R.string.incorrect_username_or_password);
        }
          // Dismissed even when no callback is registered, so the loading dialog never stays up
          // after a failure.
          app.util.LoadingDialog.dismissLoading();
        if (owner.callback != null)
        {
            // The text is the login-failed string, a space, then the chosen reason. It is shown
            // only when a callback exists.
            DialogUtils.showMessage(owner.activity, owner.activity.getString(R.string.title_activity_sign_in),owner.activity.getString(R.string.login_failed) + " " + error);
            owner.callback.onLoginFailed(owner, exception);
        }
    }
}
