/*
 * Hides the search screen's keyboard when a touch begins on the attached view.
 */
package com.soltavan.ikohsnetbot.activity.login;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardOnTouch implements View.OnTouchListener {
    final SearchPlaceActivity activity;

    HideKeyboardOnTouch(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideKeyboard();
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and receives item
        // clicks.
        return false;
    }
}
