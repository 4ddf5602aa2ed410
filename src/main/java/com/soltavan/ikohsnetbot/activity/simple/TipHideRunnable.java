/*
 * Hides the device network tip unless the network error view exists and is showing; a missing
 * error view counts as not showing.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.view.View;

import app.util.RobotUtils;

class TipHideRunnable implements Runnable {

    final RobotCtrlActivity activity;

    TipHideRunnable(RobotCtrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.networkErrorView == null || activity.networkErrorView.getVisibility() != View.VISIBLE) {
            RobotUtils.hideView(activity.deviceNetworkView);
        }
    }
}
