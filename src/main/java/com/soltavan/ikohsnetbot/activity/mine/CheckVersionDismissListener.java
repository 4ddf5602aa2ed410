/*
 * When the dialog closes, it detaches the screen's download callback by restoring the update
 * binder's default one. The null check skips this while the service is not bound.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.content.DialogInterface;

class CheckVersionDismissListener implements DialogInterface.OnDismissListener {

    final CheckVersionActivity activity;

    CheckVersionDismissListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 取消下载监听
        if (activity.updateBinder != null) activity.updateBinder.restoreDefaultCallback();

    }
}
