/*
 * Camera permission callback for the scan activity. On grant it starts the camera. On denial it
 * shows AndPermission's default dialog that points to the settings, unless the activity is already
 * finishing.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

class ScanPermissionListener implements PermissionListener {
    final BarcodeScan2Activity activity;

    ScanPermissionListener(BarcodeScan2Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> list) {
        activity.startCamera();
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> list) {
        // Returns early on a finishing activity so the settings dialog is never shown over a
        // screen that is closing.
        if (activity.finishCalled) {
            return;
        }

        AndPermission.defaultSettingDialog(activity)
                .show();
    }
}
