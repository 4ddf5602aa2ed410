package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoRefreshToken).
 */
public class CognitoRefreshToken {
    private final String token;

    public CognitoRefreshToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
