package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation):
 * the app gives the user name and password, then continueTask signs in; the handler hears the
 * outcome (on the main thread when the flow runs in background).
 */
public class AuthenticationContinuation implements CognitoIdentityProviderContinuation<String> {

    /** Stand-in plumbing: the sign-in CognitoUser runs with the details. */
    public interface Authenticator {
        void authenticate(AuthenticationDetails details, boolean runInBackground, AuthenticationHandler callback);
    }

    private final CognitoUser user;
    private final boolean runInBackground;
    private final AuthenticationHandler callback;
    private final Authenticator authenticator;
    private AuthenticationDetails authenticationDetails;

    public AuthenticationContinuation(CognitoUser user, boolean runInBackground,
                                      AuthenticationHandler callback, Authenticator authenticator) {
        this.user = user;
        this.runInBackground = runInBackground;
        this.callback = callback;
        this.authenticator = authenticator;
    }

    @Override
    public String getParameters() {
        return "PASSWORD_VERIFIER";
    }

    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
        this.authenticationDetails = authenticationDetails;
    }

    @Override
    public void continueTask() {
        authenticator.authenticate(authenticationDetails, runInBackground, callback);
    }
}
