/*
 * Decodes a QR code from an image file path and reports back through the activity's handler, using
 * message code 300 with the decoded text or 303 when nothing was decoded.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.os.Message;

import com.google.zxing.Result;

class DecodeScan3BarcodeRunnable implements Runnable {
    final BarcodeScan3Activity activity;
    final String text;

    DecodeScan3BarcodeRunnable(BarcodeScan3Activity activity, String text) {

        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // A null result means the image held no readable code; that case sends 303 with no
        // payload, so the handler can show an error instead of a result.
        Result result = activity.decodeQrFromFile(text);

        if (null != result) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 300;
            msg.obj = result.getText();
            activity.handler.sendMessage(msg);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 303;
            activity.handler.sendMessage(msg);
        }
    }
}
