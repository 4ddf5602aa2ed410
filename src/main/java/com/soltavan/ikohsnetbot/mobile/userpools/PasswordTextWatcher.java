/*
 * Re-evaluates the forgot-password buttons after every edit of a watched field. The other
 * TextWatcher hooks do nothing.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher
{

    final ForgotPasswordActivity owner;

    PasswordTextWatcher(ForgotPasswordActivity forgotpasswordactivity)
    {
        owner = forgotpasswordactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Sending a code needs a new password of at least eight characters and no send already
        // under way (isSending).
        if (owner.newPasswordField.getText().toString().length() >= 8 && !owner.isSending)
        {
            owner.sendCodeButton.setEnabled(true);
        } else
        {
            owner.sendCodeButton.setEnabled(false);
        }
        // Submitting needs at least eight password characters and at least six code characters.
        // For example, an 8-character password with a 5-digit code leaves submit disabled.
        if (owner.newPasswordField.getText().toString().length() < 8 || owner.codeField.getText().toString().length() < 6)
        {
            owner.submitButton.setEnabled(false);
        } else
        {
            owner.submitButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
