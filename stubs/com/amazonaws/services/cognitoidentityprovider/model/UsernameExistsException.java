package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException): the Cognito user pool
 * service's UsernameExistsException error.
 */
public class UsernameExistsException extends AmazonServiceException {
    public UsernameExistsException(String message) {
        // The SDK takes code and status from responses.
        super(message, "UsernameExistsException", 400);
        setServiceName("AmazonCognitoIdentityProvider");
    }
}
