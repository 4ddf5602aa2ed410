/*
 * Sign-in callback that, on success, logs a warning-level marker and starts a new IdentityRetrier,
 * while onCancel always returns true; neither method reads the stored activity.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import android.app.Activity;

import lib.mobile.sdk.auth.core.SignInCallback;
import lib.mobile.sdk.auth.core.SignInResult;
import app.util.Logger;
import app.cloud.identity.IdentityRetrier;

class ManualSignInCallback extends SignInCallback {
    final MySignInActivity activity;

    ManualSignInCallback(MySignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Activity callingActivity, SignInResult result) {
        Logger.warn("手动登录成功：", "--------------------");

        (new IdentityRetrier()).start();
    }

    @Override
    public boolean onCancel(Activity callingActivity) {
        return true;
    }
}
