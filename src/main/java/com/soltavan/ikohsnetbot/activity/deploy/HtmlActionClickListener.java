/*
 * Click listener that sends the user to the location settings through the deploy page activity's
 * openLocationSettings.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class HtmlActionClickListener implements View.OnClickListener {
    final HtmlDeployNewActivity activity;

    HtmlActionClickListener(HtmlDeployNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLocationSettings();
    }
}
