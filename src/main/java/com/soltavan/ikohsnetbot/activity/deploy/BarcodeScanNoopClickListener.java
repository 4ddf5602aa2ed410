/*
 * Click listener for the barcode scan activity whose onClick does nothing, so clicks on its view
 * have no effect.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class BarcodeScanNoopClickListener implements View.OnClickListener
{
    final BarcodeScan3Activity activity;

    BarcodeScanNoopClickListener(BarcodeScan3Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
    }
}
