package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes): user
 * attributes by name ("email", "phone_number", "custom:nickname", ...).
 */
public class CognitoUserAttributes {
    private final Map<String, String> userAttributes = new HashMap<>();

    public CognitoUserAttributes() {
    }

    public void addAttribute(String attributeName, String attributeValue) {
        if (attributeName != null) {
            userAttributes.put(attributeName, attributeValue);
        }
    }

    public Map<String, String> getAttributes() {
        return userAttributes;
    }
}
