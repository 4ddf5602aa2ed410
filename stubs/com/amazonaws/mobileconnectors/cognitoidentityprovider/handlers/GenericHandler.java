package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler).
 */
public interface GenericHandler {
    void onSuccess();

    void onFailure(Exception exception);
}
