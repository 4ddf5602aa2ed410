package com.amazonaws.auth;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.auth.AWSCredentials): an access key pair.
 */
public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
