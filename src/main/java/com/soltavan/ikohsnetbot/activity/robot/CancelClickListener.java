/*
 * Cancel button handler that closes the schedule editor at once, dropping any edits without a
 * prompt or a server call.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final DeviceBespokeAddActivity activity;

    CancelClickListener(DeviceBespokeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
