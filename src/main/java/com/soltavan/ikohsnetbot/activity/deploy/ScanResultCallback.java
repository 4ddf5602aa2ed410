package com.soltavan.ikohsnetbot.activity.deploy;

import com.soltavan.ikohsnetbot.camera.ScanCallback;

/**
 * Passes each barcode string from the camera scanner's ScanCallback straight to the scan
 * activity's handleScanResult.
 */
class ScanResultCallback implements ScanCallback {
    final BarcodeScan2Activity activity;

    ScanResultCallback(BarcodeScan2Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onScanResult(String barcode) {
        activity.handleScanResult(barcode);
    }
}
