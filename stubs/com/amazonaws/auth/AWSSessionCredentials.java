package com.amazonaws.auth;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.auth.AWSSessionCredentials): temporary
 * credentials with a session token.
 */
public interface AWSSessionCredentials extends AWSCredentials {
    String getSessionToken();
}
