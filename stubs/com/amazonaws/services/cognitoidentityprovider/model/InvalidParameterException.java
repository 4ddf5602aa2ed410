package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException): the Cognito user pool
 * service's InvalidParameterException error.
 */
public class InvalidParameterException extends AmazonServiceException {
    public InvalidParameterException(String message) {
        // The SDK takes code and status from responses.
        super(message, "InvalidParameterException", 400);
        setServiceName("AmazonCognitoIdentityProvider");
    }
}
