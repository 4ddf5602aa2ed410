/*
 * Permission callback for the scan activity: once access is granted it logs a warning and has the
 * activity start the camera preview.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import app.util.Logger;
import com.soltavan.ikohsnetbot.utils.permit.PermitListenerAdapter;

class CameraStartCallback extends PermitListenerAdapter {
    final BarcodeScan3Activity activity;

    CameraStartCallback(BarcodeScan3Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Logger.warn("init_开始打开相机", "扫码");
        activity.startPreview();
    }
}
