/*
 * Storage permission callback created by StoragePermissionClickListener. Once the permission is
 * granted, it opens a chooser over all image content and starts it for a result, so the picked
 * image comes back to the scan activity's activity-result handling.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.PermissionListener;
import com.soltavan.ikohsnetbot.R;

import java.util.List;

class PickImagePermissionListener implements PermissionListener {
    /**
     * 获取相册图片的权限监听器；
     */
    final StoragePermissionClickListener fragment;

    PickImagePermissionListener(StoragePermissionClickListener fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, fragment.activity.getString(R.string.robotAddDevice_qr_pic));
        // Request code 100 is the value that the scan activity's result handling must match to
        // pick up the chosen image.
        fragment.activity.startActivityForResult(wrapperIntent, 100);
    }

    /**
     * A denied permission is ignored here: no picker opens and nothing else runs.
     */
    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

    }
}
