/*
 * Click listener that opens BarcodeScan2Activity through ActivityNavigator, using the owning
 * RobotListFragment's context. The clicked view is ignored, so every view it is attached to
 * behaves the same.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.view.View;

import com.soltavan.ikohsnetbot.activity.deploy.BarcodeScan2Activity;

import app.util.ActivityNavigator;

class BarcodeScanClickListener implements View.OnClickListener {

    final RobotListFragment fragment;

    BarcodeScanClickListener(RobotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivity(fragment.context, BarcodeScan2Activity.class);
    }
}
