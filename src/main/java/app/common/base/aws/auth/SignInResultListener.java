/*
 * A screen implements this to receive the ProviderResult of UserSession.resumeSession, at most
 * once per call.
 */
package app.common.base.aws.auth;

/**
 * Told, on the UI thread, how resuming a session ended.
 */
public interface SignInResultListener {
    void onSignInResult(ProviderResult result);
}
