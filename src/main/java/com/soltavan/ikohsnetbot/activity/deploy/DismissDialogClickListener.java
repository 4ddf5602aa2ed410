/*
 * Closes the scan activity's error dialog, then asks for the camera permission again, so one tap
 * both clears the error and retries.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final BarcodeScan2Activity activity;

    DismissDialogClickListener(BarcodeScan2Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorDialog.dismiss();
        activity.requestCameraPermission();
    }
}
