package com.amazonaws.auth;

import com.amazonaws.regions.Regions;
import com.amazonaws.standin.Cloud;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider): base of a provider whose
 * identity id and token come from the developer's own back end. Without them it asks the
 * stand-in Cognito identity service (com.amazonaws.standin.Cloud) for an identity, as the SDK
 * asks Cognito.
 */
public abstract class AWSAbstractCognitoDeveloperIdentityProvider implements AWSCognitoIdentityProvider {
    protected final String accountId;
    protected final String identityPoolId;
    protected final Regions region;
    protected String identityId;
    protected String token;
    protected Map<String, String> loginsMap = new HashMap<>();

    public AWSAbstractCognitoDeveloperIdentityProvider(String accountId, String identityPoolId,
                                                       Regions region) {
        this.accountId = accountId;
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    @Override
    public String getIdentityId() {
        if (identityId == null) {
            identityChanged(Cloud.get().identities().getId(identityPoolId, loginsMap, null));
        }
        return identityId;
    }

    @Override
    public String getToken() {
        return token;
    }

    /** Makes sure there is an identity and returns its token, fetching one when none is held. */
    @Override
    public String refresh() {
        String id = getIdentityId();
        // A token is fetched only while none is held, so one token is kept for good; the SDK asks
        // Cognito for a fresh OpenID token on every refresh.
        if (token == null) {
            token = Cloud.get().identities().openIdToken(id);
        }
        return token;
    }

    @Override
    public String getIdentityPoolId() {
        return identityPoolId;
    }

    @Override
    public boolean isAuthenticated() {
        return loginsMap != null && !loginsMap.isEmpty();
    }

    @Override
    public Map<String, String> getLogins() {
        return loginsMap;
    }

    @Override
    public void setLogins(Map<String, String> logins) {
        this.loginsMap = logins == null ? new HashMap<String, String>() : logins;
    }

    @Override
    public void identityChanged(String newIdentityId) {
        this.identityId = newIdentityId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Takes a new identity id and token from the developer's back end. */
    public void update(String identityId, String token) {
        identityChanged(identityId);
        this.token = token;
    }

    /**
     * Abstract in the SDK; the app's provider does not override it, so the stand-in answers with
     * the provider name Cognito uses for developer-authenticated identities.
     */
    @Override
    public String getProviderName() {
        return "cognito-identity.amazonaws.com";
    }
}
