/*
 * Opens DeviceBespokeAddActivity for the device shown in DeviceBespokeActivity, passing its
 * robotInfo under "intent_bean" and request code 1000. No appointment extra is sent, so the add
 * screen starts a new schedule.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.os.Bundle;
import android.view.View;

import app.util.ActivityNavigator;

class DeviceBespokeAddClickListener implements View.OnClickListener {
    final DeviceBespokeActivity deviceActivity;

    DeviceBespokeAddClickListener(DeviceBespokeActivity activity) {
        this.deviceActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putParcelable("intent_bean", deviceActivity.robotInfo);
        ActivityNavigator.startActivityForResult(deviceActivity.activity, DeviceBespokeAddActivity.class, extras, 1000);
    }
}
