/*
 * Keeps a UserPoolInputField's floating label, text padding and password toggle in step with
 * whether its text is empty, and re-evaluates them after every edit through afterTextChanged.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils;

/**
 * Listener to update hint / label state on text change.
 */
class HintStateWatcher implements TextWatcher {
    private final UserPoolInputField owner;

    HintStateWatcher(UserPoolInputField owner) {
        this.owner = owner;
    }

    /**
     * Empty text hides the label and toggle, and non-empty text shows them. Both branches add up
     * to 4dp plus PADDING_BOTTOM_EXTRA of vertical padding (2+2 versus 1+3), so the field height
     * holds steady and only the text shifts down 1dp.
     */
    private void updateState() {
        if (owner.editText.getText().length() == 0) {
            // Before the owner's first onMeasure the label must stay INVISIBLE, so that its height
            // counts in the reserved minimum height.
            if (owner.heightMeasured) {
                owner.label.setVisibility(View.GONE);
            }
            owner.editText.setPadding(0, DisplayUtils.dp(2), 0, DisplayUtils.dp(2)+ UserPoolInputField.PADDING_BOTTOM_EXTRA);
            if (owner.toggleView != null) {
                owner.toggleView.setVisibility(View.GONE);
            }
        } else {
            owner.label.setVisibility(View.VISIBLE);
            owner.editText.setPadding(0, DisplayUtils.dp(1), 0, DisplayUtils.dp(3) + UserPoolInputField.PADDING_BOTTOM_EXTRA);
            if (owner.toggleView != null) {
                owner.toggleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateState();
    }
}
