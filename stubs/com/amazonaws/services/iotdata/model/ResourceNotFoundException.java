package com.amazonaws.services.iotdata.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.iotdata.model.ResourceNotFoundException): the shadow service's ResourceNotFoundException.
 */
public class ResourceNotFoundException extends AmazonServiceException {
    public ResourceNotFoundException(String message) {
        // The SDK fills these from the response.
        super(message, "ResourceNotFoundException", 404);
        setServiceName("AWSIotData");
    }
}
