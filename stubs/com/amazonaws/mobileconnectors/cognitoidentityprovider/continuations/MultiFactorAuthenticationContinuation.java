package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation):
 * handed to getMFACode when the user pool sent a sign-in code; the app sets the code the user
 * typed, then continueTask ends the sign-in and the handler hears the outcome.
 */
public class MultiFactorAuthenticationContinuation
        implements CognitoIdentityProviderContinuation<CognitoUserCodeDeliveryDetails> {

    /** Stand-in plumbing: the sign-in CognitoUser answers the challenge with the code. */
    public interface Responder {
        void respond(String mfaCode, boolean runInBackground, AuthenticationHandler callback);
    }

    private final CognitoUser user;
    private final CognitoUserCodeDeliveryDetails parameters;
    private final boolean runInBackground;
    private final AuthenticationHandler callback;
    private final Responder responder;
    private String mfaCode;

    public MultiFactorAuthenticationContinuation(CognitoUser user, CognitoUserCodeDeliveryDetails parameters,
                                                 boolean runInBackground, AuthenticationHandler callback,
                                                 Responder responder) {
        this.user = user;
        this.parameters = parameters;
        this.runInBackground = runInBackground;
        this.callback = callback;
        this.responder = responder;
    }

    @Override
    public CognitoUserCodeDeliveryDetails getParameters() {
        return parameters;
    }

    public void setMfaCode(String mfaCode) {
        this.mfaCode = mfaCode;
    }

    @Override
    public void continueTask() {
        responder.respond(mfaCode, runInBackground, callback);
    }
}
