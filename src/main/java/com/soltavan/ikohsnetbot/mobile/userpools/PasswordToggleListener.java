/*
 * Click handler for a password field's show/hide text. Each click swaps the toggle's label and
 * flips one input-type bit on the owner's EditText, so the characters become visible or masked.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.view.View;

/**
 * Listener to handle hide/show password.
 */
class PasswordToggleListener implements View.OnClickListener {
    // Toggles TYPE_TEXT_VARIATION_PASSWORD (0x80) to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90) and back
    private static final int VISIBLE_PASSWORD_BIT = 0x10;

    private final UserPoolInputField owner;
    private final String showText;
    private final String hideText;

    PasswordToggleListener(UserPoolInputField owner, String showText, String hideText) {
        this.owner = owner;
        this.showText = showText;
        this.hideText = hideText;
    }

    @Override
    public void onClick(View view) {
        // The label read before it changes decides the direction. If it showed showText the bit is
        // set, so 0x81 becomes 0x91; otherwise the bit is cleared.
        CharSequence text = owner.toggleView.getText();
        CharSequence newText = text.equals(showText) ? hideText : showText;
        owner.toggleView.setText(newText);

        // The selection is captured before setInputType and reapplied after it, so the cursor
        // stays where the user left it.
        int start = owner.editText.getSelectionStart();
        int end = owner.editText.getSelectionEnd();
        if (text.equals(showText)) {
            owner.editText.setInputType(owner.editText.getInputType() | VISIBLE_PASSWORD_BIT);
            owner.editText.setSelection(start, end);
        } else {
            owner.editText.setInputType(owner.editText.getInputType() & ~VISIBLE_PASSWORD_BIT);
            owner.editText.setSelection(start, end);
        }
    }
}
