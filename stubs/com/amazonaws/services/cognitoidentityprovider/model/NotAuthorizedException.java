package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException): the Cognito user pool
 * service's NotAuthorizedException error.
 */
public class NotAuthorizedException extends AmazonServiceException {
    public NotAuthorizedException(String message) {
        // The SDK takes code and status from responses.
        super(message, "NotAuthorizedException", 400);
        setServiceName("AmazonCognitoIdentityProvider");
    }
}
