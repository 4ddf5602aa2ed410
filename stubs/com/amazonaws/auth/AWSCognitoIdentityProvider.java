package com.amazonaws.auth;

import java.util.Map;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.auth.AWSCognitoIdentityProvider): supplies
 * the Cognito identity id, its OpenID token and the logins of an identity pool.
 */
public interface AWSCognitoIdentityProvider {
    String getIdentityId();

    String getToken();

    String refresh();

    String getIdentityPoolId();

    boolean isAuthenticated();

    Map<String, String> getLogins();

    void setLogins(Map<String, String> logins);

    void identityChanged(String identityId);

    String getProviderName();
}
