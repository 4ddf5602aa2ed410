/*
 * Shows the activity's confirmation dialog when the cancel view is tapped, and does nothing else.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ConfigActivity activity;

    CancelClickListener(ConfigActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.show();
    }
}
