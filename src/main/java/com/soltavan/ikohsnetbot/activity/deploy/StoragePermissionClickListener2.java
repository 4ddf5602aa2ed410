/*
 * Requests external storage write permission on click. Once it is granted,
 * PickImagePermissionCallback opens the image chooser, reaching the scan activity through this
 * listener's activity field.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

import com.soltavan.ikohsnetbot.utils.permit.PermitUtils;

class StoragePermissionClickListener2
    implements android.view.View.OnClickListener
{

    final BarcodeScan3Activity activity;

    StoragePermissionClickListener2(BarcodeScan3Activity barcodescan3activity)
    {
        activity = barcodescan3activity;
    }

    public void onClick(View view)
    {
        PermitUtils.request(activity, new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE"
        }, new PickImagePermissionCallback(this));
    }
}
