/*
 * Click handler for BootActivity's write button; it passes the activity's deviceInfo under
 * intent_str to DeployActivity, reading the value at click time rather than when the listener is
 * made.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.os.Bundle;
import android.view.View;

import app.util.ActivityNavigator;

class BootWriteClickListener implements View.OnClickListener {
    final BootActivity activity;

    BootWriteClickListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_str", this.activity.deviceInfo);
        ActivityNavigator.start(this.activity.activity, DeployActivity.class, bundle);
    }
}
