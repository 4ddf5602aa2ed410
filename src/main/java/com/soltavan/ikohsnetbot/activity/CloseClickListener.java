/*
 * Finishes the CloseActivity it was given on any click, whichever view was clicked.
 */
package com.soltavan.ikohsnetbot.activity;

import android.view.View;

/**
 * Title bar left button: closes the screen.
 */
class CloseClickListener implements View.OnClickListener {
    final CloseActivity activity;

    CloseClickListener(CloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
