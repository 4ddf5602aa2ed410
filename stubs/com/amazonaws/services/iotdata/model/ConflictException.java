package com.amazonaws.services.iotdata.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.iotdata.model.ConflictException): the shadow service's ConflictException.
 */
public class ConflictException extends AmazonServiceException {
    public ConflictException(String message) {
        // The SDK fills these from the response.
        super(message, "ConflictException", 409);
        setServiceName("AWSIotData");
    }
}
