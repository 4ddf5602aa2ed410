/*
 * Click handler that hands any click on its view to SRobotVersionStateActivity.finishOrWait, which
 * decides what the click does.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.view.View;

class StateClickListener implements View.OnClickListener {
    final SRobotVersionStateActivity activity;

    StateClickListener(SRobotVersionStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOrWait();
    }
}
