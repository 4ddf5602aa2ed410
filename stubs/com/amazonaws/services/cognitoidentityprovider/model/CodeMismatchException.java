package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException): the Cognito user pool
 * service's CodeMismatchException error.
 */
public class CodeMismatchException extends AmazonServiceException {
    public CodeMismatchException(String message) {
        // The SDK takes code and status from responses.
        super(message, "CodeMismatchException", 400);
        setServiceName("AmazonCognitoIdentityProvider");
    }
}
