/*
 * Once storage permission is granted, opens a chooser for any image type and starts it for a
 * result under request code 100, so the scan activity receives the picked image with that code.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Intent;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.utils.permit.PermitListenerAdapter;

class PickImagePermissionCallback extends PermitListenerAdapter
{
    final StoragePermissionClickListener2 owner;

    PickImagePermissionCallback(StoragePermissionClickListener2 storagepermissionclicklistener2)
    {
        owner = storagepermissionclicklistener2;
    }

    public void onGranted()
    {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent = Intent.createChooser(intent, owner.activity.getString(R.string.robotAddDevice_qr_pic));
        owner.activity.startActivityForResult(intent, 100);
    }
}
