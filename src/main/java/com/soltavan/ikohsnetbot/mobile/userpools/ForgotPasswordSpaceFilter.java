/*
 * Input filter that drops an insertion made of exactly one space or one newline by returning an
 * empty string; returning null leaves every other edit unchanged, including longer pastes.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.text.InputFilter;
import android.text.Spanned;

class ForgotPasswordSpaceFilter implements InputFilter {
    private final ForgotPasswordActivity activity;

    ForgotPasswordSpaceFilter(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals(" ") || source.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }
}
