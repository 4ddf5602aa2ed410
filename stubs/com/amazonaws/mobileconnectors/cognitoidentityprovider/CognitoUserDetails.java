package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails).
 */
public class CognitoUserDetails {
    private final CognitoUserAttributes cognitoUserAttributes;

    /**
     * Only the attributes are kept here, while the SDK class also carries user settings.
     */
    public CognitoUserDetails(CognitoUserAttributes cognitoUserAttributes) {
        this.cognitoUserAttributes = cognitoUserAttributes;
    }

    public CognitoUserAttributes getAttributes() {
        return cognitoUserAttributes;
    }
}
