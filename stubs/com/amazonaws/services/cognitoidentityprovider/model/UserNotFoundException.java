package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException): the Cognito user pool
 * service's UserNotFoundException error.
 */
public class UserNotFoundException extends AmazonServiceException {
    public UserNotFoundException(String message) {
        // The SDK takes code and status from responses.
        super(message, "UserNotFoundException", 400);
        setServiceName("AmazonCognitoIdentityProvider");
    }
}
