/*
 * Supplies Cognito credentials that are set from outside through setCredentials. The getters
 * return the stored identity id, pool id and token, and refresh hands them back to the base
 * provider.
 */
package app.identity;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

/**
 * Amazon Cognito developer identity provider whose identity and token are supplied from outside.
 */
public class DeveloperIdentityProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    private String identityId;
    private String identityPoolId;
    private String token;

    public DeveloperIdentityProvider(final String accountId,
                                     final String identityPoolId,
                                     final Regions region) {
        super(accountId, identityPoolId, region);
    }

    /**
     * Until this runs, all three getters return null, even though the pool id was already passed
     * to the base constructor.
     */
    public void setCredentials(final String identityId, final String identityPoolId, final String token) {
        this.identityId = identityId;
        this.identityPoolId = identityPoolId;
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getIdentityPoolId() {
        return identityPoolId;
    }

    @Override
    public String getIdentityId() {
        return identityId;
    }

    /**
     * Clears the base token with setToken(null), then calls update with the stored pool id and
     * token, and returns the stored token unchanged.
     */
    @Override
    public String refresh() {
        // Reset the base provider, then hand it the stored values again
        setToken(null);

        update(identityPoolId, token);

        return token;
    }
}
