/*
 * Exception type that records which provider failed to refresh and why. resumeSession creates it
 * without throwing it and passes it on inside ProviderStatus.
 */
package app.common.base.aws.auth.signin;

import lib.mobile.sdk.auth.core.SignInResult;

/**
 * A provider whose cached sign-in could not be refreshed.
 */
public class ProviderCredentials extends Exception {
    private final SignInResult provider;

    public ProviderCredentials(SignInResult provider, Exception cause) {
        // Calls getDisplayName while building the message, so provider must not be null.
        super("Could not refresh " + provider.getDisplayName(), cause);
        this.provider = provider;
    }

    public SignInResult getProvider() {
        return provider;
    }
}
