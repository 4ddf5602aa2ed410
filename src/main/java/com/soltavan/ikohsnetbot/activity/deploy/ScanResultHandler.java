/*
 * Handler callback that receives the outcome of decoding an image on the scan activity: code 300
 * passes the decoded text to handleScanResult, and code 303 shows the QR error toast.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.os.Handler;
import android.os.Message;

import com.soltavan.ikohsnetbot.R;

import app.util.ToastUtils;

class ScanResultHandler implements Handler.Callback {
    final BarcodeScan2Activity activity;

    ScanResultHandler(BarcodeScan2Activity activity) {

        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The progress dialog is dismissed for any message code, but only while the activity is
        // not finishing.
        if (!activity.finishCalled) {
            activity.progressDialog.dismiss();
        }
        switch (msg.what) {
            case 300:
                activity.handleScanResult((String) msg.obj);
                break;
            case 303:
                ToastUtils.show(activity.activity, activity.getString(R.string.robotAddDevice_qr_error));
                break;
        }
        // Returns true for every code, so messages with unknown codes are consumed as well.
        return true;
    }
}
