/*
 * Contract each sign-in provider implements. It is first initialized from the AWS configuration,
 * then binds its own form in the sign-in activity and reports the outcome through LoginCallback.
 * Activity results are handed to it only when isRequestCodeOurs accepts the request code. Its
 * token, paired with getCognitoLoginKey, forms its entry in the identity logins map.
 */
package lib.mobile.sdk.auth.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amazonaws.mobile.config.AWSConfiguration;

/**
 * The identity provider a user signs in with (the Cognito user pool is the only one). The user
 * session keeps the provider that signed in and federates its token into Cognito identity
 * credentials.
 */
public interface SignInResult {

    /** Name shown to the user, e.g. in logs of a failed refresh. */
    String getDisplayName();

    /** Short name of the provider. */
    String getProviderName();

    /** Key of this provider in the Cognito identity logins map. */
    String getCognitoLoginKey();

    /** Token of the signed-in user, given to Cognito identity; null when nobody is signed in. */
    String getToken();

    /**
     * Checks, off the UI thread, whether a cached sign-in is still valid (refreshing it if it can).
     *
     * @return true when the user is signed in with this provider
     */
    boolean refreshUserSignInStatus();

    /** Signs the user out of this provider and forgets the cached sign-in. */
    void signOut();

    /** Reads the provider's settings from the app's AWS configuration. */
    void initialize(Context context, AWSConfiguration configuration);

    /** @return true when the activity request code belongs to a screen this provider started */
    boolean isRequestCodeOurs(int requestCode);

    /** Result of a screen this provider started. */
    void handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Binds the provider's sign-in form inside the sign-in activity.
     *
     * @param activity the sign-in activity
     * @param view     the provider's form view
     * @param callback told when the user has signed in to the provider, or failed to
     */
    void initializeSignInButton(Activity activity, View view, LoginCallback callback);

    /**
     * Told by a provider when its own sign-in (user name and password) has ended.
     */
    interface LoginCallback {
        /**
         * Receives the provider itself, so one callback can serve several providers and learn
         * which one finished.
         */
        void onLoginSucceeded(SignInResult provider);

        /**
         * The exception carries the cause of the failure to the caller.
         */
        void onLoginFailed(SignInResult provider, Exception exception);
    }
}
