/*
 * Immutable value passed from UserSession.resumeSession to a SignInResultListener. It holds the
 * session that checked, whether any provider's cached sign-in was valid, and a ProviderStatus
 * carrying any refresh failure.
 */
package app.common.base.aws.auth;

/**
 * Result of resuming a session: whether a provider's cached sign-in was still valid.
 */
public class ProviderResult {
    private final UserSession userSession;
    private final boolean userSignedIn;
    private final ProviderStatus providerStatus;

    public ProviderResult(UserSession userSession, boolean userSignedIn, ProviderStatus providerStatus) {
        this.userSession = userSession;
        this.userSignedIn = userSignedIn;
        this.providerStatus = providerStatus;
    }

    public boolean isUserSignedIn() {
        return userSignedIn;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    /** Never null; tells whether refreshing a provider failed. */
    public ProviderStatus getProviderStatus() {
        return providerStatus;
    }
}
