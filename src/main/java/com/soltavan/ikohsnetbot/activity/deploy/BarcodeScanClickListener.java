/*
 * Click handler that forwards a tap to the scan activity's openAppSettings, which opens the app's
 * own settings page.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class BarcodeScanClickListener implements View.OnClickListener {
    final BarcodeScan3Activity activity;

    BarcodeScanClickListener(BarcodeScan3Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打开软件设置的页面；
        activity.openAppSettings();
    }
}
