/*
 * Forwards any click to BarcodeWriteActivity.onConfirm; the clicked view is never examined.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class BarcodeWriteClickListener
    implements android.view.View.OnClickListener
{

    final BarcodeWriteActivity activity;

    BarcodeWriteClickListener(BarcodeWriteActivity barcodewriteactivity)
    {
        activity = barcodewriteactivity;
    }

    public void onClick(View view)
    {
        activity.onConfirm();
    }
}
