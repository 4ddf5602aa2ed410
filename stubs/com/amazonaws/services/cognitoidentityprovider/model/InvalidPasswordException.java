package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException): the Cognito user pool
 * service's InvalidPasswordException error.
 */
public class InvalidPasswordException extends AmazonServiceException {
    public InvalidPasswordException(String message) {
        // The SDK takes code and status from responses.
        super(message, "InvalidPasswordException", 400);
        setServiceName("AmazonCognitoIdentityProvider");
    }
}
