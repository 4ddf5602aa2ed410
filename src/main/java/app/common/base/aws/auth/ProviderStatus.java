/*
 * Wraps an optional refresh failure, so listeners can ask hasRefreshError() instead of checking
 * for null.
 */
package app.common.base.aws.auth;

import app.common.base.aws.auth.signin.ProviderCredentials;

/**
 * Error details of resuming a session.
 */
public class ProviderStatus {
    private final ProviderCredentials refreshError;

    /**
     * @param refreshError the failure of refreshing the previously signed-in provider, or null
     */
    public ProviderStatus(ProviderCredentials refreshError) {
        this.refreshError = refreshError;
    }

    /**
     * resumeSession keeps only the last failure it met. That failure may be set even when a later
     * provider did report a valid sign-in.
     */
    public boolean hasRefreshError() {
        return refreshError != null;
    }

    public ProviderCredentials getRefreshError() {
        return refreshError;
    }
}
