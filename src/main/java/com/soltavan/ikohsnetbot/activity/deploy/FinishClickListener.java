/*
 * Click handler that finishes the DeployInstructActivity it was built with, closing that screen on
 * any click.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DeployInstructActivity activity;

    FinishClickListener(DeployInstructActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
