package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken).
 */
public class CognitoAccessToken {
    private final String token;

    public CognitoAccessToken(String token) {
        this.token = token;
    }

    public String getJWTToken() {
        // Holds only the raw string; the SDK token also decodes claims such as its expiration.
        return token;
    }
}
