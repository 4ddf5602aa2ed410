/*
 * Collects the multi-factor code and finishes, handing the result back to the activity that
 * started it. Verify rejects an empty or spaces-only code with a dialog, and otherwise returns
 * RESULT_OK with the trimmed code. Cancel and the back key both return RESULT_CANCELED.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;

import app.lifecycle.util.DialogUtils;

/**
 * Asks for the multi-factor code sent to the user during sign-in. The code goes back to the
 * sign-in screen as the result (extra CognitoUserPoolAuthenticator.EXTRA_MFA_CODE), which
 * continues the sign-in with it; cancel returns RESULT_CANCELED.
 */
public class MFAActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeField;

    @Override
    protected int getLayoutId() {
        return R.layout.a_mfa;
    }

    @Override
    protected void bindEvents() {
        codeField = (EditText) findViewById(R.id.mfa_edit_code);
        findViewById(R.id.mfa_btn_verify).setOnClickListener(this);
        findViewById(R.id.mfa_btn_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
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
            case R.id.mfa_btn_verify:
                String code = codeField.getText().toString().trim();
                // The code is trimmed first, so "   " counts as empty. The dialog shows and the
                // screen stays open.
                if (code.length() < 1) {
                    DialogUtils.showMessage(this, getString(R.string.title_activity_mfa), getString(R.string.mfa_code_missing));
                    return;
                }
                // The returned extra holds the trimmed code, e.g. " 123456 " comes back as
                // "123456".
                setResult(Activity.RESULT_OK, new Intent().putExtra(CognitoUserPoolAuthenticator.EXTRA_MFA_CODE, code));
                finish();
                break;
            case R.id.mfa_btn_cancel:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so back reaches the
        // caller the same way cancel does.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
