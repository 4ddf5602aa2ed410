/*
 * Confirm handler that hands saving to the activity's saveBespoke, exactly as SaveClickListener
 * does.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final DeviceBespokeAddActivity activity;

    ConfirmClickListener(DeviceBespokeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveBespoke();
    }

}
