/*
 * A user-pool sign-in provider: initialize builds the pool and its login key from the AWS
 * configuration, initializeSignInButton binds one form and may sign in at once, and this package's
 * listeners and callbacks drive login, sign-up and password reset through the package-private
 * fields. Sign-up runs in steps: sendVerifyCode clears an unconfirmed account, onConfirmSucceeded
 * signs up, the user agreement returns through handleActivityResult, and confirmSignUp submits the
 * code. initialize must run before the other methods, because the pool and userRequests are
 * created there. The look fields are static and so shared by every instance.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.regions.Regions;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

import app.lifecycle.util.DialogUtils;
import app.task.TaskExecutor;
import app.util.LoadingDialog;
import lib.mobile.sdk.auth.core.SignInResult;

/**
 * Sign-in provider for the Amazon Cognito user pool of the configured region: signs users in with
 * account and password, registers new accounts with a verification code, and resets passwords.
 * The sign-in screen's form (UserPoolSignInView) is bound in initializeSignInButton; the
 * listeners and handlers of this package read and write the package-private fields below.
 */
public class CognitoUserPoolAuthenticator implements SignInResult {
    static final String TAG = CognitoUserPoolAuthenticator.class.getSimpleName();

    /** Request code of MFAActivity. */
    static final int MFA_REQUEST_CODE = 10652;
    /** Request code of the user agreement (ProtocolActivity) shown before confirming a sign-up. */
    static final int PROTOCOL_REQUEST_CODE = 10655;
    /** Request codes of the screens this provider starts (10650 to 10655). */
    private static final Set<Integer> REQUEST_CODES = new ErrorCodeSet();

    /** Extra of MFAActivity's result holding the code. */
    static final String EXTRA_MFA_CODE = "intent_str";

    // Look of the sign-in screen, read from its intent (see MySignInActivity.startWithConfig).
    private static String fontFamily;
    /**
     * This default matches the default read from the intent, so an absent extra and an unbound
     * form give the same colour.
     */
    private static int themeColor = Color.DKGRAY;
    private static boolean customBackgroundEnabled = false;

    /**
     * Set by initializeSignInButton, or by forgotPassword when no form has been bound yet; context
     * starts as the one given to initialize.
     */
    Activity activity;
    Context context;
    /** The sign-in screen's form; viewHolder is the same view. */
    UserPoolSignInView form;
    UserPoolSignInView viewHolder;
    /**
     * Filled in by this package's listeners; onConfirmSucceeded reads username and password, and
     * confirmSignUp reads username and verifyCode.
     */
    String username;
    String password;
    String verifyCode;
    /** The form's dial-code text ("+34") and password field. */
    TextView phoneField;
    TextView passwordField;
    /**
     * The last session found valid; getToken reads it and signOut clears it.
     */
    CognitoUserSession session;
    /**
     * Read by handleActivityResult, which feeds it the code from MFAActivity; while it is null,
     * that result is dropped.
     */
    MultiFactorAuthenticationContinuation mfaContinuation;
    /**
     * Null until a reset is requested, and cleared each time forgotPassword starts a new one;
     * resetPassword refuses to continue while it is null.
     */
    ForgotPasswordContinuation forgotPasswordContinuation;
    /** Told when a login ends; set by the sign-in manager. */
    SignInResult.LoginCallback callback;
    /**
     * One handler instance serves every login this provider starts.
     */
    final AuthenticationHandler requestCallback = new LoginAuthHandler(this);
    /** The resend countdown while a sign-up code is on its way; cancelled when sign-up fails. */
    ResendCountdownTask loadingCallback;
    UserRequests userRequests;
    /**
     * Must be set before a countdown runs, because run posts to it without a null check; reset and
     * cancel tolerate null.
     */
    Handler handler;
    /**
     * Null means no code was requested on the current form; confirmSignUp then asks the user to
     * get one first.
     */
    ResendCountdownTask countdownTask;

    private CognitoUserPool userPool;
    private String cognitoLoginKey;

    public CognitoUserPoolAuthenticator() {
    }

    public static String getFontFamily() {
        return fontFamily;
    }

    public static int getThemeColor() {
        return themeColor;
    }

    /** True when the theme colour fills the whole background (else it fills the upper part). */
    public static boolean isCustomBackgroundEnabled() {
        return customBackgroundEnabled;
    }

    public CognitoUserPool getUserPool() {
        return userPool;
    }

    @Override
    public void initialize(Context context, AWSConfiguration configuration) {
        this.context = context;
        // A missing PoolId, AppClientId or Region raises JSONException, which is reported as
        // IllegalArgumentException; optString turns an absent secret into an empty string.
        try {
            JSONObject poolConfig = configuration.optJsonObject("CognitoUserPool");
            String poolId = poolConfig.getString("PoolId");
            String clientId = poolConfig.getString("AppClientId");
            String clientSecret = poolConfig.optString("AppClientSecret");
            String region = poolConfig.getString("Region");
            // An app client without a secret is given as an empty string.
            userPool = new CognitoUserPool(context, poolId, clientId,
                    clientSecret.isEmpty() ? null : clientSecret, new ClientConfiguration(), Regions.fromName(region));
            // For region eu-west-1 and a pool id P this becomes
            // cognito-idp.eu-west-1.amazonaws.com/P.
            cognitoLoginKey = "cognito-idp." + region + ".amazonaws.com/" + poolId;
        } catch (JSONException e) {
            throw new IllegalArgumentException("No CognitoUserPool in the AWS configuration.", e);
        }
        // Reached only when the pool was built, since the failure path throws.
        userRequests = new UserRequests(userPool);
    }

    /**
     * Binds this provider to a newly shown form. The fields point at its views, the static look is
     * read again from the activity's intent, the three buttons get listeners, and an auto-login
     * intent with both fields filled taps sign-in at once. It is called again for each new form,
     * so earlier per-form state is dropped here.
     */
    @Override
    public void initializeSignInButton(Activity activity, View view, SignInResult.LoginCallback callback) {
        this.activity = activity;
        this.context = activity;
        this.callback = callback;
        this.form = (UserPoolSignInView) view;
        this.viewHolder = form;
        this.phoneField = form.getPlaceNum();
        this.passwordField = form.getPasswordEditText();
        // A countdown belongs to the button of the form it was started on.
        if (countdownTask != null) {
            // reset removes pending posts, so the old form's button stops counting; the task is
            // then dropped so that confirmSignUp asks for a fresh code.
            countdownTask.reset(0);
        }
        this.countdownTask = null;
        this.loadingCallback = null;

        Intent intent = activity.getIntent();
        fontFamily = intent.getStringExtra("fontFamily");
        themeColor = intent.getIntExtra("signInBackgroundColor", Color.DKGRAY);
        customBackgroundEnabled = intent.getBooleanExtra("fullScreenBackgroundColor", false);

        form.getSignInButton().setOnClickListener(new LoginClickListener(this));
        form.getObtainVerityCodeBtn().setOnClickListener(new SendCodeClickListener(this));
        form.getRegisterNewAccount().setOnClickListener(new VerifyCodeClickListener(this));

        // Auto login ("intent_relogin" 1): the saved account and password were filled in, so sign
        // in with them at once.
        if (intent.getIntExtra("intent_relogin", 0) == 1
                && form.getEnteredUserName().length() > 0 && form.getEnteredPassword().length() > 0) {
            // performClick runs LoginClickListener exactly as a tap would.
            form.getSignInButton().performClick();
        }
    }

    /**
     * Before a login or sign-up from the form: cached sign-ins (of the pool's last user and of the
     * account typed in) are dropped, so the account signs in with the password typed in.
     */
    void checkUsername(String name) {
        CognitoUser current = userPool.getCurrentUser();
        // A current user without an id has nothing cached to drop.
        if (current != null && current.getUserId() != null) {
            Log.d(TAG, "Dropping the cached sign-in of " + current.getUserId());
            current.signOut();
        }
        // A login on this account would return its cached valid tokens without asking for a
        // password, so signOut on a fresh CognitoUser of the typed name clears that account's
        // cache even when it is not the current user.
        userPool.getUser(name).signOut();
    }

    /**
     * Checks the register form: an account, a password of at least 8 characters, and in e-mail
     * mode an e-mail address (else the user may switch to phone registration).
     */
    boolean isInputValid() {
        // The checks run in order, and the first failure shows its own message: an empty name,
        // then an e-mail-mode name without @, then a short password. For example, abc in e-mail
        // mode gets the switch-to-phone dialog even if the password is also short.
        String name = form.getEnteredUserName();
        if (name.length() < 1) {
            DialogUtils.showMessage(activity, null, activity.getString(R.string.login_by_phone_or_emil));
            return false;
        }
        if (form.getRegisterMode() == UserPoolSignInView.MODE_EMAIL && !name.contains("@")) {
            CustomDialog dialog = new CustomDialog(activity);
            dialog.hideTitle();
            dialog.setMessageRes(R.string.register_email_invalid);
            dialog.setLeftButtonClick(activity.getString(R.string.cancel), new DismissClickListener(this, dialog));
            dialog.setRightButtonClick(activity.getString(R.string.phone_number_register), new ConfirmClickListener(this, dialog));
            dialog.show();
            return false;
        }
        // Counts characters: 1234567 (7) fails, and 12345678 (8) passes.
        if (form.getEnteredPassword().length() < 8) {
            DialogUtils.showMessage(activity, null, activity.getString(R.string.password_length_validation_failed));
            return false;
        }
        return true;
    }

    /**
     * Registers the account so that the pool sends it a verification code. An unconfirmed
     * account of the same name is first deleted on the region's server (ConfirmCodeRequest).
     *
     * @param name   the account (phone number or e-mail)
     * @param region AWS region of the place
     */
    void sendVerifyCode(String name, String region) {
        // Takes the countdown current at this moment, so a failing sign-up cancels this one even
        // if countdownTask is replaced in the meantime.
        loadingCallback = countdownTask;
        TaskExecutor.execute(new ConfirmCodeRequest(this, name, region));
    }

    /**
     * The old unconfirmed account is gone: sign up; SignUpCallback reports the outcome.
     */
    void onConfirmSucceeded() {
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        // An @ marks an e-mail account. Otherwise the form's dial code is put in front, e.g. +34
        // and 600111222 give +34600111222; only the dial code is trimmed.
        if (username.contains("@")) {
            attributes.addAttribute("email", username);
        } else {
            attributes.addAttribute("phone_number", phoneField.getText().toString().trim() + username);
        }
        userPool.signUpInBackground(username, password, attributes, null, new SignUpCallback(this));
    }

    /**
     * The user agreed to the terms: confirm the sign-up with the code typed in. Without a code
     * requested first, the user is asked to get one.
     */
    private void confirmSignUp() {
        if (countdownTask == null) {
            CustomDialog dialog = new CustomDialog(activity);
            dialog.hideTitle();
            dialog.setMessageRes(R.string.register_code_first);
            dialog.setLeftButtonClick(activity.getString(R.string.cancel), new CancelClickListener(this, dialog));
            dialog.setRightButtonClick(activity.getString(R.string.get_code), new VerifyCodeClickListener2(this, dialog));
            dialog.show();
            return;
        }
        LoadingDialog.showLoading(activity, context.getResources().getString(R.string.process_hand), true, false);
        // The true argument forces alias creation, so an e-mail or phone number already used as
        // another user's alias moves to this account.
        userPool.getUser(username).confirmSignUpInBackground(verifyCode, true, new ConfirmSignUpCallback(this));
    }

    /**
     * Asks the pool to send a password reset code to the account; ForgotPasswordCallback keeps
     * the continuation for resetPassword.
     */
    void forgotPassword(Activity caller, String name) {
        // Lets the reset flow work from a screen where no form was bound; an activity that is
        // already bound is kept.
        if (activity == null) {
            activity = caller;
            context = caller;
        }
        // Cleared first, so resetPassword cannot continue an earlier request before the new code
        // arrives.
        forgotPasswordContinuation = null;
        userPool.getUser(name).forgotPasswordInBackground(new ForgotPasswordCallback(this, caller));
    }

    /**
     * Sets the new password with the reset code.
     *
     * @return false when no reset code was requested yet
     */
    boolean resetPassword(String newPassword, String code) {
        if (forgotPasswordContinuation == null) {
            return false;
        }
        // The password and code must be set before continueTask, which submits them with the
        // stored request.
        forgotPasswordContinuation.setPassword(newPassword);
        forgotPasswordContinuation.setVerificationCode(code);
        forgotPasswordContinuation.continueTask();
        return true;
    }

    @Override
    public boolean isRequestCodeOurs(int requestCode) {
        // Delegates to the fixed set of this provider's request codes, so the MFA code 10652 and
        // the agreement code 10655 have to be in it.
        return REQUEST_CODES.contains(requestCode);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // MFA result: a returned code resumes the waiting login; a cancel, missing data or no
        // waiting continuation only dismisses the loading dialog.
        if (requestCode == MFA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null && mfaContinuation != null) {
                mfaContinuation.setMfaCode(data.getStringExtra(EXTRA_MFA_CODE));
                mfaContinuation.continueTask();
            } else {
                LoadingDialog.dismissLoading();
            }
        } else if (requestCode == PROTOCOL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            confirmSignUp();
        }
    }

    @Override
    public String getDisplayName() {
        return "Amazon Cognito Your User Pools";
    }

    @Override
    public String getProviderName() {
        return "CognitoUserPool";
    }

    @Override
    public String getCognitoLoginKey() {
        return cognitoLoginKey;
    }

    @Override
    public String getToken() {
        // The held session's ID token as a JWT string; null before a session is found or after
        // signOut.
        return session == null ? null : session.getIdToken().getJWTToken();
    }

    /**
     * The pool's current user is signed in while its cached session is valid (refreshed with
     * its refresh token when needed). A failed refresh is thrown.
     */
    @Override
    public boolean refreshUserSignInStatus() {
        CognitoUser user = userPool.getCurrentUser();
        if (user == null || user.getUserId() == null) {
            return false;
        }
        // getSession calls the handler before it returns, so one-element arrays carry the session
        // or the failure out of the anonymous handler to be read below.
        final CognitoUserSession[] found = new CognitoUserSession[1];
        final Exception[] failure = new Exception[1];
        user.getSession(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                found[0] = userSession;
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
                // No valid cached session: the user must sign in on the form.
            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
            }

            @Override
            public void authenticationChallenge(ChallengeContinuation continuation) {
            }

            @Override
            public void onFailure(Exception exception) {
                failure[0] = exception;
            }
        });
        // A session that exists but is no longer valid counts as signed out, the same as having no
        // session.
        if (found[0] != null && found[0].isValid()) {
            session = found[0];
            username = user.getUserId();
            return true;
        }
        // Only a reported failure throws; a handler that was asked for login details leaves both
        // slots empty, and the method returns false.
        if (failure[0] != null) {
            throw new IllegalStateException("Session refresh failed", failure[0]);
        }
        return false;
    }

    @Override
    public void signOut() {
        // The held session is cleared first, so getToken returns null even when the pool has no
        // current user.
        session = null;
        CognitoUser user = userPool.getCurrentUser();
        if (user != null) {
            user.signOut();
        }
    }

    /**
     * Starts the login of an account (LoginClickListener).
     */
    static class UserRequests {
        private final CognitoUserPool pool;

        UserRequests(CognitoUserPool pool) {
            this.pool = pool;
        }

        LoginRequest login(String name) {
            return new LoginRequest(pool.getUser(name));
        }
    }

    /**
     * One login: the pool asks the handler for the password (getAuthenticationDetails) and tells
     * it the result.
     */
    static class LoginRequest {
        private final CognitoUser user;

        LoginRequest(CognitoUser user) {
            this.user = user;
        }

        void execute(AuthenticationHandler handler) {
            // Returns at once; the handler is called later with the password request and the
            // outcome. Valid cached tokens for the user satisfy it without a password, which is
            // why checkUsername signs out first.
            user.getSessionInBackground(handler);
        }
    }

    /**
     * Counts down on the "get code" button once a second until a new code may be requested.
     */
    class ResendCountdownTask implements Runnable {
        private final Activity owner;
        private final TextView button;
        private final CharSequence idleText;
        private int remaining;

        ResendCountdownTask(Activity owner, TextView button, int seconds) {
            this.owner = owner;
            this.button = button;
            // The button's text at construction is what the countdown restores when it ends or is
            // cancelled.
            this.idleText = button.getText();
            this.remaining = seconds;
        }

        /** Starts over from the given number of seconds; the caller posts the task again. */
        void reset(int seconds) {
            // Only removes pending posts; the button keeps its current text and state until the
            // task runs again.
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            remaining = seconds;
        }

        /** Stops the countdown and lets the user request a code again. */
        void cancel() {
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            remaining = 0;
            button.setText(idleText);
            button.setEnabled(true);
        }

        @Override
        public void run() {
            // Each run shows the seconds left, decrements, and reposts itself after 1000 ms.
            // Started with 60, it shows 60 down to 1, and the 61st run, about 60 s later, restores
            // the idle text.
            if (remaining > 0) {
                button.setEnabled(false);
                // reget_code must hold one integer placeholder for the seconds left.
                button.setText(String.format(owner.getString(R.string.reget_code), remaining));
                remaining--;
                handler.postDelayed(this, 1000);
            } else {
                button.setText(idleText);
                button.setEnabled(true);
            }
        }
    }
}
