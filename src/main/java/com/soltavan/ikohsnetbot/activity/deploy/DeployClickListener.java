/*
 * Click handler that sends every click to the DeployActivity it was built with, by calling that
 * activity's openLocationSettings method.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class DeployClickListener implements View.OnClickListener {
    final DeployActivity activity;

    DeployClickListener(DeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openLocationSettings();
    }
}
