package com.soltavan.ikohsnetbot.view;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    final CodeView codeView;

    CodeTextWatcher(CodeView view) {
        this.codeView = view;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The input field holds at most the first code; a second typed char goes to the next empty
     * slot.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            return;
        }
        String text = s.toString();
        int length = text.length();
        if (length == 1) {
            codeView.codes[0] = text;
            codeView.onCodeChanged();
        } else {
            // Two chars means a new char after the first. The first null slot gets it; if all
            // slots are full it is dropped.
            if (text.length() == 2) {
                String last = text.substring(1);
                int index = 0;
                while (index < codeView.codes.length) {
                    if (codeView.codes[index] == null) {
                        codeView.codes[index] = last;
                        codeView.codeViews[index].setText(last);
                        codeView.onCodeChanged();
                        break;
                    }
                    index++;
                }
                // The listener is removed while the text is reset to codes[0], so the reset does
                // not call this method again.
                codeView.inputView.removeTextChangedListener(this);
                codeView.inputView.setText(codeView.codes[0]);
                codeView.inputView.setSelection(codeView.inputView.length());
                codeView.inputView.addTextChangedListener(this);
            } else {
                // A pasted run of at least codeLength chars fills every slot from its first
                // codeLength chars; lengths between 3 and codeLength-1 are ignored.
                if (text.length() >= codeView.codeLength) {
                    int index = 0;
                    while (index < codeView.codeLength) {
                        String digit = text.substring(index, index + 1);
                        codeView.codes[index] = digit;
                        codeView.codeViews[index].setText(digit);
                        index++;
                    }
                    codeView.onCodeChanged();
                }
            }
        }
    }
}
