package com.amazonaws.services.iotdata.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.iotdata.model.InvalidRequestException): the shadow service's InvalidRequestException.
 */
public class InvalidRequestException extends AmazonServiceException {
    public InvalidRequestException(String message) {
        // The SDK fills these from the response.
        super(message, "InvalidRequestException", 400);
        setServiceName("AWSIotData");
    }
}
