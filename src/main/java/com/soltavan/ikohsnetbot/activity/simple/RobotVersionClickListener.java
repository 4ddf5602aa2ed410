/*
 * Click handler that forwards any click on its view to SRobotVersionActivity.promptUpdate,
 * ignoring which view was clicked.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.view.View;

class RobotVersionClickListener implements View.OnClickListener {
    final SRobotVersionActivity activity;

    RobotVersionClickListener(SRobotVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptUpdate();
    }
}
