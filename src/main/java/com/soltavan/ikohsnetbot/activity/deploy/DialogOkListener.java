/*
 * Dialog button listener that calls the scan activity's finishAll for any pressed button, since
 * the which argument is never checked.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final BarcodeScan2Activity activity;

    DialogOkListener(BarcodeScan2Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAll();
    }
}
