/*
 * Keeps the robot id screen's confirm button in step with the typed text after each edit.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the title's confirm button only while a robot id is typed.
 */
class WriteTextWatcher implements TextWatcher {
    final BarcodeWriteActivity activity;

    WriteTextWatcher(BarcodeWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an empty field disables the button. A single space counts as text and enables it.
        activity.titleView.setRightBtnEnable(!TextUtils.isEmpty(s.toString()));
    }
}
