package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.CognitoIdentityProviderContinuation):
 * a step of a flow that waits for input from the app, then goes on with continueTask.
 */
public interface CognitoIdentityProviderContinuation<T> {
    boolean RUN_IN_BACKGROUND = true;
    boolean RUN_IN_CURRENT = false;

    T getParameters();

    void continueTask();
}
