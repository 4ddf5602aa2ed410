package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation).
 * The stand-in user pools have no multi-factor sign-in, so none is ever handed to the app; one
 * made anyway refuses to continue.
 */
public class MultiFactorAuthenticationContinuation
        implements CognitoIdentityProviderContinuation<CognitoUserCodeDeliveryDetails> {
    private final CognitoUser user;
    private final CognitoUserCodeDeliveryDetails parameters;
    private final AuthenticationHandler callback;
    private String mfaCode;

    public MultiFactorAuthenticationContinuation(CognitoUser user, CognitoUserCodeDeliveryDetails parameters,
                                                 AuthenticationHandler callback) {
        this.user = user;
        this.parameters = parameters;
        this.callback = callback;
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
        callback.onFailure(new InvalidParameterException("Multi-factor authentication is not set up for this user pool"));
    }
}
