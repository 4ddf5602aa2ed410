package lib.mobile.sdk.auth.core;

import android.app.Activity;

/**
 * Told how a sign-in started by the user session ends.
 */
public abstract class SignInCallback {

    /**
     * The user has signed in and the session holds the provider's credentials.
     *
     * @param callingActivity the sign-in activity
     * @param result          the provider the user signed in with
     */
    public abstract void onSuccess(Activity callingActivity, SignInResult result);

    /**
     * The user wants to leave the sign-in screen.
     *
     * @return true when the sign-in screen may be left
     */
    public abstract boolean onCancel(Activity callingActivity);
}
