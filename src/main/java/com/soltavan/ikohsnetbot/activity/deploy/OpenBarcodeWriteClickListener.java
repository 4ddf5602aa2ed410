package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

import app.util.ActivityNavigator;

/**
 * Click listener on the scan screen that opens BarcodeWriteActivity, passing the activity's
 * activity field to ActivityNavigator as the starting context.
 */
class OpenBarcodeWriteClickListener implements View.OnClickListener {
    final BarcodeScan2Activity activity;

    OpenBarcodeWriteClickListener(BarcodeScan2Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 进入创建二维码界面；
        ActivityNavigator.start(activity.activity, BarcodeWriteActivity.class);
    }
}
