/*
 * Watches CodeView.firstInput and spreads typed or pasted characters across digits and cells. A
 * single character fills slot 0, a second character goes into the first empty slot and the field
 * is reset, and a long paste fills every slot. notifyChanged runs after each change to digits.
 */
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

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            return;
        }
        String text = s.toString();
        int length = text.length();
        // Only digits[0] is updated here; no cell text is set.
        if (length == 1) {
            codeView.digits[0] = text;
            codeView.notifyChanged();
        } else {
            // Example: the field holds "3" and the user types 5, so text is "35" and "5" goes to
            // the first null slot before the field is reset to "3". When no slot is null, the
            // character is dropped but the reset still runs.
            if (text.length() == 2) {
                String last = text.substring(1);
                int index = 0;
                while (index < codeView.digits.length) {
                    if (codeView.digits[index] == null) {
                        codeView.digits[index] = last;
                        codeView.cells[index].setText(last);
                        codeView.notifyChanged();
                        break;
                    }
                    index++;
                }
                // The listener is removed while the text is reset to digits[0], so the reset does
                // not call this method again.
                codeView.firstInput.removeTextChangedListener(this);
                codeView.firstInput.setText(codeView.digits[0]);
                // Moving the cursor to the end makes the next typed character produce another
                // two-character string whose second char is the new one.
                codeView.firstInput.setSelection(codeView.firstInput.length());
                codeView.firstInput.addTextChangedListener(this);
            } else {
                // A pasted run of at least cellCount chars fills every slot from its first
                // cellCount chars; lengths between 3 and cellCount-1 are ignored.
                if (text.length() >= codeView.cellCount) {
                    int index = 0;
                    while (index < codeView.cellCount) {
                        String digit = text.substring(index, index + 1);
                        codeView.digits[index] = digit;
                        codeView.cells[index].setText(digit);
                        index++;
                    }
                    codeView.notifyChanged();
                }
            }
        }
    }
}
