package com.amazonaws.auth;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.auth.AWSCredentialsProvider).
 */
public interface AWSCredentialsProvider {
    AWSCredentials getCredentials();

    void refresh();
}
