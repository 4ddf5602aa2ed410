/*
 * Save button handler for the schedule editor; like ConfirmClickListener, it calls saveBespoke.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final DeviceBespokeAddActivity activity;

    SaveClickListener(DeviceBespokeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveBespoke();
    }

}
