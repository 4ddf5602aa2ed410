package com.amazonaws.services.iot.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.iot.model.ResourceNotFoundException).
 */
public class ResourceNotFoundException extends AmazonServiceException {
    public ResourceNotFoundException(String message) {
        // The SDK fills these from the response.
        super(message, "ResourceNotFoundException", 404);
        setServiceName("AWSIot");
    }
}
