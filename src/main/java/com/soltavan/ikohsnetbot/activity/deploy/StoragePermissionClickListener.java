/*
 * Click listener on the scan screen that asks for WRITE_EXTERNAL_STORAGE through AndPermission. It
 * passes itself to PickImagePermissionListener, which reaches the activity through it and opens
 * the image picker once the permission is granted.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.Manifest;
import android.view.View;

import com.yanzhenjie.permission.AndPermission;

class StoragePermissionClickListener implements View.OnClickListener {
    final BarcodeScan2Activity activity;

    StoragePermissionClickListener(BarcodeScan2Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 进入到文件夹找图片的回调；
        AndPermission.with(activity).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PickImagePermissionListener(this))
                .start();
    }
}
