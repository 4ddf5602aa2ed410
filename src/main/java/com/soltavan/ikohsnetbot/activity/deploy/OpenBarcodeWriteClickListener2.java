/*
 * Opens BarcodeWriteActivity from the scan screen through ActivityNavigator, passing no extras and
 * leaving the scan activity running.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

import app.util.ActivityNavigator;

class OpenBarcodeWriteClickListener2
    implements android.view.View.OnClickListener
{

    final BarcodeScan3Activity activity;

    OpenBarcodeWriteClickListener2(BarcodeScan3Activity barcodescan3activity)
    {
        activity = barcodescan3activity;
    }

    public void onClick(View view)
    {
        ActivityNavigator.startActivity(activity.activity, BarcodeWriteActivity.class);
    }
}
