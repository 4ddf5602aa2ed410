/*
 * Connects the sign-in screen to the current UserSession. initializeSignIn lets every registered
 * provider bind its form with one shared login callback, and handleActivityResult routes results
 * back to the provider that owns the request code. A successful login is handed to
 * UserSession.completeSignIn. The static instance is tied to one session and is rebuilt when
 * UserSession.getInstance changes. Progress reaches the screen through SignInProviderCallback, and
 * the outcome reaches the caller of UserSession.signIn through ResultHandler.
 */
package app.common.base.aws.auth.signin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soltavan.ikohsnetbot.R;

import app.common.base.aws.auth.UserSession;
import app.util.Logger;
import lib.mobile.sdk.auth.core.SignInCallback;
import lib.mobile.sdk.auth.core.SignInResult;

/**
 * Drives provider sign-in for the sign-in screen: binds the providers' forms, hands them the
 * screen's activity results, and turns a provider's successful login into a signed-in session.
 * One instance at a time, for the current UserSession.
 */
public class SignInManager {
    private static final String TAG = SignInManager.class.getSimpleName();

    /**
     * Guarded by the class lock in getInstance and dispose.
     */
    private static SignInManager instance;

    private final UserSession userSession;
    /**
     * Set by the screen. While it is null, login progress is reported to no screen.
     */
    private SignInProviderCallback providerCallback;

    private SignInManager(UserSession userSession) {
        this.userSession = userSession;
    }

    /**
     * @return the manager of the current session (created on first use), or null when there is
     * no session yet
     */
    public static synchronized SignInManager getInstance(Activity activity) {
        UserSession session = UserSession.getInstance();
        if (session == null) {
            return null;
        }
        // Compared by identity, so a session replaced through setInstance gets a fresh manager,
        // which starts without a provider callback.
        if (instance == null || instance.userSession != session) {
            instance = new SignInManager(session);
        }
        return instance;
    }

    /** Drops the manager; the next getInstance creates a new one. */
    public static synchronized void dispose() {
        instance = null;
    }

    /**
     * The screen's callback for provider progress; it is called on the UI thread.
     */
    public void setProviderCallback(Activity activity, SignInProviderCallback callback) {
        this.providerCallback = callback;
    }

    /**
     * Binds every provider's form on the sign-in screen.
     */
    public void initializeSignIn(Activity activity) {
        // findViewById returns null when the current layout has no view with this id, and that
        // value is passed to every provider as it is.
        View formView = activity.findViewById(R.id.user_pool_sign_in_view_id);
        for (SignInResult provider : userSession.getSignInProviders()) {
            provider.initializeSignInButton(activity, formView, loginCallback);
        }
    }

    /**
     * @return the handler of the sign-in started by UserSession.signIn, or null before it
     */
    public ResultHandler getResultHandler() {
        SignInCallback callback = userSession.getSignInCallback();
        // Builds a new handler on each call, wrapping the callback of the latest
        // UserSession.signIn.
        return callback == null ? null : new ResultHandler(callback);
    }

    /**
     * Hands an activity result to the provider that started that screen.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        for (SignInResult provider : userSession.getSignInProviders()) {
            // The first provider that claims the request code handles the result. A result that no
            // provider claims is dropped.
            if (provider.isRequestCodeOurs(requestCode)) {
                provider.handleActivityResult(requestCode, resultCode, data);
                return;
            }
        }
    }

    /**
     * No provider asks for runtime permissions, so the result is only logged.
     */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug(TAG, "Permission result " + requestCode + " has no provider.");
    }

    /**
     * One callback instance is shared by all providers, so each call names the provider it
     * concerns.
     */
    private final SignInResult.LoginCallback loginCallback = new SignInResult.LoginCallback() {
        @Override
        public void onLoginSucceeded(SignInResult provider) {
            // The order matters: onSignInStarted, then completeSignIn swaps the Cognito logins,
            // then onSignInComplete. The screen therefore hears of completion only once the
            // session holds the new token.
            if (providerCallback != null) {
                providerCallback.onSignInStarted(provider);
            }
            userSession.completeSignIn(provider);
            if (providerCallback != null) {
                providerCallback.onSignInComplete(provider);
            } else {
                Logger.warn(TAG, "Signed in, but the sign-in screen set no callback.");
            }
        }

        @Override
        public void onLoginFailed(SignInResult provider, Exception exception) {
            // Without a screen callback, a failure is dropped without being logged.
            if (providerCallback != null) {
                providerCallback.onSignInError(provider, exception);
            }
        }
    };

    /**
     * What the sign-in screen does at each step, on behalf of the SignInCallback given to
     * UserSession.signIn.
     */
    public static class ResultHandler {
        private final SignInCallback callback;

        ResultHandler(SignInCallback callback) {
            this.callback = callback;
        }

        /** @return true when the user may leave the sign-in screen */
        public boolean canGoBack(Activity activity) {
            // The SignInCallback decides, through the result of its onCancel.
            return callback.onCancel(activity);
        }

        public void onSignInStarted(Activity activity, SignInResult result) {
            Logger.debug(TAG, "Signing in with " + result.getDisplayName());
        }

        public void onSignInComplete(Activity activity, SignInResult result) {
            // Only completion reaches the SignInCallback; start and error are only logged here.
            callback.onSuccess(activity, result);
        }

        /**
         * The provider has already shown the user why; only logged here.
         */
        public void onSignInError(Activity activity, SignInResult result, Exception exception) {
            Logger.error(TAG, "Sign-in with " + result.getDisplayName() + " failed.", exception);
        }
    }
}
