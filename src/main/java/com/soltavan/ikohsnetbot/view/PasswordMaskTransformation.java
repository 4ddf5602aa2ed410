/*
 * Transformation for CodeView text that shows each character as "●" by wrapping the source in a
 * MaskedCharSequence instead of using the platform's masking.
 */
package com.soltavan.ikohsnetbot.view;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

class PasswordMaskTransformation extends PasswordTransformationMethod {
    final CodeView codeView;

    PasswordMaskTransformation(CodeView view) {
        this.codeView = view;
    }

    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(this, source);
    }
}
