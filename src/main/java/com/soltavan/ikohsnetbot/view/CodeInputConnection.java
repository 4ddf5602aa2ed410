/*
 * Wraps the keyboard's input connection for CodeView so that deletes reach CodeView.deleteLast.
 * Single-character backspaces are turned into key events, and delete key-downs are intercepted.
 */
package com.soltavan.ikohsnetbot.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class CodeInputConnection extends InputConnectionWrapper {
    final CodeView.DeleteKeyHandler owner;

    CodeInputConnection(CodeView.DeleteKeyHandler handler, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.owner = handler;
    }

    /**
     * A single backspace from the soft keyboard becomes a delete key press and release, so it
     * reaches deleteLast.
     */
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if ((beforeLength == 1) && (afterLength == 0)) {
            // Returns true only if both synthetic events are accepted; the press is handled by
            // sendKeyEvent below.
            if ((!sendKeyEvent(new KeyEvent(0, 67))) || (!sendKeyEvent(new KeyEvent(1, 67)))) {
                return false;
            }
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    public boolean sendKeyEvent(KeyEvent event) {
        // Only the key-down calls deleteLast and is consumed, so one press and release deletes
        // once; the release and all other keys go to the wrapped connection.
        if ((event.getAction() == 0) && (event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
            owner.codeView.deleteLast();
            return true;
        }
        return super.sendKeyEvent(event);
    }
}
