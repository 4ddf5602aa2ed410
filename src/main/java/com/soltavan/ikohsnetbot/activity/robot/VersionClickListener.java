/*
 * Click handler on the version status screen that calls finishIfSucceeded, leaving the decision to
 * close to the activity.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.view.View;

class VersionClickListener implements View.OnClickListener {

    final RobotVersionStateActivity activity;

    VersionClickListener(RobotVersionStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishIfSucceeded();
    }

}
