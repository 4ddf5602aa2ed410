/*
 * Handles scan messages for the barcode scan activity. It first closes the progress dialog unless
 * the activity is finishing. Code 303 then shows an error toast, and code 300 passes the decoded
 * string in obj to handleScanContent.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.os.Handler;
import android.os.Message;

import com.soltavan.ikohsnetbot.R;

import app.util.ToastUtils;

class BarcodeScanMessageHandler
    implements Handler.Callback
{
    final BarcodeScan3Activity activity;

    BarcodeScanMessageHandler(BarcodeScan3Activity barcodescan3activity)
    {
        activity = barcodescan3activity;
    }

    public boolean handleMessage(Message message)
    {
        if (!activity.finishCalled)
        {
            activity.progressDialog.dismiss();
        }
        switch (message.what)
        {
        default:
            // Every message, including an unknown code, is reported as handled.
            return true;

        case 303:
            ToastUtils.show(activity.activity, activity.getString(R.string.robotAddDevice_qr_error));
            return true;

        case 300:
            activity.handleScanContent((String)message.obj);
            return true;
        }
    }
}
