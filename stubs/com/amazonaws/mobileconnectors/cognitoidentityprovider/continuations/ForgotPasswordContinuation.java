package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation):
 * the app gives the code that was sent and a new password, then continueTask resets the password.
 */
public class ForgotPasswordContinuation implements CognitoIdentityProviderContinuation<CognitoUserCodeDeliveryDetails> {

    /** Stand-in plumbing: the reset CognitoUser runs with the code and password. */
    public interface Resetter {
        void reset(String verificationCode, String password, boolean runInBackground, ForgotPasswordHandler callback);
    }

    /**
     * Stored but never read in this stub: continueTask passes the code and password to the
     * resetter, whereas the SDK class confirms the new password through this user.
     */
    private final CognitoUser user;
    private final CognitoUserCodeDeliveryDetails parameters;
    private final boolean runInBackground;
    private final ForgotPasswordHandler callback;
    private final Resetter resetter;
    private String password;
    private String verificationCode;

    public ForgotPasswordContinuation(CognitoUser user, CognitoUserCodeDeliveryDetails parameters,
                                      boolean runInBackground, ForgotPasswordHandler callback,
                                      Resetter resetter) {
        this.user = user;
        this.parameters = parameters;
        this.runInBackground = runInBackground;
        this.callback = callback;
        this.resetter = resetter;
    }

    @Override
    public CognitoUserCodeDeliveryDetails getParameters() {
        return parameters;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @Override
    public void continueTask() {
        resetter.reset(verificationCode, password, runInBackground, callback);
    }
}
