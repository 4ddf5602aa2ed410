/*
 * An unchecked exception holding a message and an optional cause.
 */
package com.amazonaws;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.AmazonClientException): a failure on the
 * client side, or one the client could not get a service answer for.
 */
public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message) {
        super(message);
    }

    public AmazonClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
