/*
 * Same rule as the forgot-password filter, applied to the sign-in view: an inserted single space
 * or newline becomes nothing, and any other input passes through because null is returned.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.text.InputFilter;
import android.text.Spanned;

class SignInSpaceFilter implements InputFilter {
    private final UserPoolSignInView signInView;

    SignInSpaceFilter(UserPoolSignInView signInView) {
        this.signInView = signInView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals(" ") || source.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }
}
