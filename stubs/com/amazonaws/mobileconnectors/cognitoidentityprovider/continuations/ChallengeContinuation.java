package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation).
 * The stand-in user pools pose no custom challenges, so none is ever handed to the app; one made
 * anyway refuses to continue.
 */
public class ChallengeContinuation implements CognitoIdentityProviderContinuation<Map<String, String>> {
    private final CognitoUser user;
    private final String challengeName;
    private final AuthenticationHandler callback;

    public ChallengeContinuation(CognitoUser user, String challengeName, AuthenticationHandler callback) {
        this.user = user;
        this.challengeName = challengeName;
        this.callback = callback;
    }

    @Override
    public Map<String, String> getParameters() {
        // Always empty here; the SDK returns the challenge's parameters.
        return new HashMap<>();
    }

    @Override
    public void continueTask() {
        // Always fails here; the SDK sends the responses that were set to the user pool.
        callback.onFailure(new InvalidParameterException("Unsupported challenge: " + challengeName));
    }
}
