/*
 * Receives decoded barcode text, which CameraScanAnalysis delivers on the main thread.
 */
package com.soltavan.ikohsnetbot.camera;

public interface ScanCallback {
    void onScanResult(String result);
}
