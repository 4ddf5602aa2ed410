/*
 * Sign-in callback that, on success, logs a debug message and starts a new IdentityRetrier, while
 * onCancel always returns false; neither method reads the stored activity.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import android.app.Activity;

import lib.mobile.sdk.auth.core.SignInCallback;
import lib.mobile.sdk.auth.core.SignInResult;
import app.util.Logger;
import app.cloud.identity.IdentityRetrier;

class SignInSuccessCallback extends SignInCallback {
    final MySignInActivity activity;

    SignInSuccessCallback(MySignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Activity callingActivity, SignInResult result) {
        Logger.debug("NotError", "User signed in");
        (new IdentityRetrier()).start();
    }

    @Override
    public boolean onCancel(Activity callingActivity) {
        return false;
    }
}
