package app.common.base.aws.auth.signin;

import lib.mobile.sdk.auth.core.SignInResult;

/**
 * Progress of a provider sign-in, told to the sign-in screen on the UI thread.
 */
public interface SignInProviderCallback {
    /** The user signed in to the provider; the session is taking over its credentials. */
    void onSignInStarted(SignInResult result);

    /** The session is signed in with the provider. */
    void onSignInComplete(SignInResult result);

    /** The provider refused the sign-in. */
    void onSignInError(SignInResult result, Exception ex);
}
