package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler).
 */
public interface ForgotPasswordHandler {
    void onSuccess();

    void getResetCode(ForgotPasswordContinuation continuation);

    void onFailure(Exception exception);
}
