/*
 * Reset-password screen that walks a signed-in account through asking for a reset code and setting
 * a new password. bindEvents looks up the views and attaches the filters and listeners. initData
 * reads the account and the Cognito provider, and initViews starts both buttons disabled. A code
 * request starts a once-a-second countdown on the main-thread handler and calls forgotPassword.
 * Submitting calls resetPassword and keeps a loading dialog up until an event-bus event reports
 * the outcome. The text watcher and countdown task are each given this activity and work through
 * its package-visible fields and checkCountdown.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;

import app.common.base.aws.auth.UserSession;
import app.lifecycle.util.DialogUtils;
import app.util.LoadingDialog;
import app.util.ToastUtils;

/**
 * Reset-password screen for the account typed on the sign-in screen (extra "intent_str"): the user
 * types a new password, asks for a reset code (resend allowed after 60 s), types the code and
 * submits. ForgotPasswordCallback reports the outcome with event 8125 (changed) or 8124 (failed,
 * with the message).
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    /** Seconds before another reset code may be requested. */
    private static final int RESEND_SECONDS = 60;

    EditText codeField;
    EditText newPasswordField;
    Button sendCodeButton;
    Button submitButton;
    TextView resendText;
    /** True from a code request until its countdown ends. */
    boolean isSending = false;
    /**
     * Seconds left before another code may be requested. sendCode sets it to RESEND_SECONDS, and
     * checkCountdown keeps rescheduling the countdown task while it is above zero.
     */
    int remainingSeconds = 0;

    private String userName;
    private CognitoUserPoolAuthenticator authenticator;
    /**
     * Created with the activity, so it runs countdownTask on the main thread. onDestroy removes
     * its pending callbacks so no tick runs after the activity is gone.
     */
    private final Handler handler = new Handler();
    /**
     * A single instance, so one removeCallbacks call cancels every pending run of the countdown.
     */
    private final ResendCountdownTask countdownTask = new ResendCountdownTask(this);

    @Override
    protected int getLayoutId() {
        return R.layout.a_forgot_password;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void bindEvents() {
        codeField = (EditText) findViewById(R.id.forgot_edit_code);
        newPasswordField = (EditText) findViewById(R.id.forgot_edit_new_password);
        sendCodeButton = (Button) findViewById(R.id.forgot_btn_send_code);
        submitButton = (Button) findViewById(R.id.forgot_btn_submit);
        resendText = (TextView) findViewById(R.id.forgot_txt_resend);

        // One filter array is shared by the code and new-password fields.
        InputFilter[] noSpaces = {new ForgotPasswordSpaceFilter(this)};
        codeField.setFilters(noSpaces);
        newPasswordField.setFilters(noSpaces);
        // One watcher listens to both fields, so an edit in either one reaches the same listener.
        PasswordTextWatcher watcher = new PasswordTextWatcher(this);
        codeField.addTextChangedListener(watcher);
        newPasswordField.addTextChangedListener(watcher);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.forgot_txt_close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void initData() {
        userName = getIntent().getStringExtra("intent_str");
        UserSession session = UserSession.getInstance();
        // Null when there is no session or no user-pool provider. sendCode and submit both check
        // for it before calling it.
        authenticator = session == null ? null : session.getSignInProvider(CognitoUserPoolAuthenticator.class);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.forgot_txt_account)).setText(userName);
        // Both buttons start disabled and are enabled later by the watcher or the countdown; the
        // resend text stays hidden until a code is requested.
        sendCodeButton.setEnabled(false);
        submitButton.setEnabled(false);
        resendText.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_btn_send_code:
                sendCode();
                break;
            case R.id.forgot_btn_submit:
                submit();
                break;
        }
    }

    private void sendCode() {
        // Without a provider, no request is made and no countdown starts; only the failure dialog
        // shows.
        if (authenticator == null) {
            showFailure(getString(R.string.password_change_failed));
            return;
        }
        isSending = true;
        sendCodeButton.setEnabled(false);
        remainingSeconds = RESEND_SECONDS;
        resendText.setVisibility(View.VISIBLE);
        // Removing pending runs before posting keeps a single countdown chain. Without this, a
        // second request during a countdown would add a chain and make the seconds tick twice as
        // fast.
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
        authenticator.forgotPassword(this, userName.toLowerCase());
    }

    private void submit() {
        String code = codeField.getText().toString().trim();
        String newPassword = newPasswordField.getText().toString();
        // If there is no provider or resetPassword returns false, the forgot_password_code_first
        // message is shown and no loading dialog appears.
        if (authenticator == null || !authenticator.resetPassword(newPassword, code)) {
            showFailure(getString(R.string.forgot_password_code_first));
            return;
        }
        // The loading dialog stays up until onEventMainThread receives 8125 or 8124.
        LoadingDialog.showLoading(this, getString(R.string.process_hand), true, false);
    }

    private void showFailure(String message) {
        DialogUtils.showMessage(this, getString(R.string.title_activity_forgot_password), message);
    }

    /**
     * Called by the countdown after each second: goes on while seconds remain, else lets the user
     * request a code again.
     */
    void checkCountdown() {
        // After sendCode sets 60, this reschedules the task every 1000 ms until remainingSeconds
        // reaches zero.
        if (remainingSeconds > 0) {
            handler.postDelayed(countdownTask, 1000);
        } else {
            isSending = false;
            resendText.setVisibility(View.GONE);
            // The button is re-enabled only for a new password of at least 8 characters: "abc1234"
            // (7) leaves it disabled, "abc12345" (8) enables it.
            sendCodeButton.setEnabled(newPasswordField.getText().toString().length() >= 8);
        }
    }

    /**
     * The event bus delivers this on the main thread. Events other than 8125 and 8124 are ignored.
     */
    public void onEventMainThread(ChatEventBean eventBean) {
        if (eventBean.getWhat() == 8125) {
            // Changed: the sign-in screen below shows the "password changed" message.
            LoadingDialog.dismissLoading();
            finish();
        } else if (eventBean.getWhat() == 8124) {
            LoadingDialog.dismissLoading();
            String message = eventBean.getObj();
            // On failure the screen stays open with the server's message, so the user can change
            // the input and retry.
            ToastUtils.show(this, message);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tick so checkCountdown never touches views after destruction.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }
}
