/*
 * Click handler that closes its ShareDeviceActivity on any click, without setting a result first.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.view.View;

class ShareDeviceCloseListener implements View.OnClickListener {
    final ShareDeviceActivity activity;

    ShareDeviceCloseListener(ShareDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
