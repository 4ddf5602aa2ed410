/*
 * BaseActivity without status-bar padding and without hiding the keyboard on touches outside text
 * fields.
 */
package com.soltavan.ikohsnetbot.activity;

public abstract class ChatBaseActivity extends BaseActivity {
    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected boolean hideKeyboardOnTouch() {
        return false;
    }
}
