/*
 * Restarts the update download through the version screen's startDownload when the retry control
 * is tapped.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.view.View;

class CheckVersionRetryListener implements View.OnClickListener {

    final CheckVersionActivity activity;

    CheckVersionRetryListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload();
    }
}
