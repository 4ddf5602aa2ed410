/*
 * Sign-in callback bound to an AuthManager: onCancel hands back the canCancel flag fixed at
 * construction, and onSuccess logs the provider name and asks the manager to continue toward its
 * own target.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import android.app.Activity;
import android.util.Log;

import lib.mobile.sdk.auth.core.SignInCallback;
import lib.mobile.sdk.auth.core.SignInResult;

class IdentityProviderSignInCallback extends SignInCallback {
    final AuthManager provider;
    final boolean canCancel;

    IdentityProviderSignInCallback(AuthManager provider, boolean canCancel) {
        this.provider = provider;
        this.canCancel = canCancel;
    }

    @Override
    public boolean onCancel(Activity callingActivity) {
        return this.canCancel;
    }

    @Override
    public void onSuccess(Activity callingActivity, SignInResult result) {
        // A null result is ignored, so the manager is not asked to continue.
        if(result != null) {
            Log.d(AuthManager.TAG, "Sign-in succeeded. The identity provider name is available here using: " + result.getProviderName());
            this.provider.continueAfterSignIn(callingActivity, this.provider.target);
        }

    }
}
