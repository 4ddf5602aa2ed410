/*
 * Receives the outcome of resuming a cached session and always goes on to interactive sign-in
 * through the user session, handing ManualSignInCallback the activity. A refresh failure is only
 * logged and never stops the sign-in.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import app.common.base.aws.auth.ProviderResult;
import app.common.base.aws.auth.ProviderStatus;
import app.common.base.aws.auth.SignInResultListener;
import app.util.Logger;

/**
 * Result of resuming the session when the sign-in screen was not opened for auto login: the user
 * signs in on the form, so provider sign-in starts whatever the cached state.
 */
class HandleSignInResultListener implements SignInResultListener {
    private static final String TAG = HandleSignInResultListener.class.getSimpleName();
    final MySignInActivity activity;

    HandleSignInResultListener(MySignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignInResult(ProviderResult result) {
        ProviderStatus status = result.getProviderStatus();
        if (status.hasRefreshError()) {
            // The cause's message is logged, not thrown, so a stale session still leads to the
            // form.
            Logger.warn(TAG, "Previous sign-in could not be refreshed: " + status.getRefreshError().getMessage());
        }
        result.getUserSession().signIn(activity, new ManualSignInCallback(activity));
    }
}
