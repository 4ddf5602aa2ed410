package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException): the Cognito user pool
 * service's UserNotConfirmedException error.
 */
public class UserNotConfirmedException extends AmazonServiceException {
    public UserNotConfirmedException(String message) {
        // The SDK takes code and status from responses.
        super(message, "UserNotConfirmedException", 400);
        setServiceName("AmazonCognitoIdentityProvider");
    }
}
