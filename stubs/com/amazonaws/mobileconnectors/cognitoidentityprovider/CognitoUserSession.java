package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoRefreshToken;
import com.amazonaws.standin.Cloud;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession): the tokens of one
 * sign-in; valid until the user signs out everywhere.
 */
public class CognitoUserSession {
    private final CognitoIdToken idToken;
    private final CognitoAccessToken accessToken;
    private final CognitoRefreshToken refreshToken;
    private final String username;

    public CognitoUserSession(CognitoIdToken idToken, CognitoAccessToken accessToken,
                              CognitoRefreshToken refreshToken, String username) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.username = username;
    }

    public CognitoIdToken getIdToken() {
        return idToken;
    }

    public CognitoAccessToken getAccessToken() {
        return accessToken;
    }

    public CognitoRefreshToken getRefreshToken() {
        return refreshToken;
    }

    public String getUsername() {
        return username;
    }

    public boolean isValid() {
        // Asks the user pools whether the access token is still good; the SDK only checks locally
        // that the tokens have not expired.
        return accessToken != null && Cloud.get().userPools().isValid(accessToken.getJWTToken());
    }
}
