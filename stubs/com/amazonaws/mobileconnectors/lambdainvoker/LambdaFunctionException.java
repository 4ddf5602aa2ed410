package com.amazonaws.mobileconnectors.lambdainvoker;

import com.amazonaws.AmazonClientException;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException): the function itself
 * failed (an unhandled error in the function).
 */
public class LambdaFunctionException extends AmazonClientException {
    private final String details;

    public LambdaFunctionException(String message, String details) {
        super(message);
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
