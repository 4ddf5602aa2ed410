/*
 * Connects the version screen to the update service's binder.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.soltavan.ikohsnetbot.service.UpdateService;

class UpdateServiceConnection implements ServiceConnection {

final CheckVersionActivity activity;

    UpdateServiceConnection(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Stored so other listeners, such as the dismiss listener, can reach the binder; it is
        // cleared again on disconnect.
        activity.updateBinder = (UpdateService.UpdateBinder) service;
        // Shows the download dialog only when attachListener returns true and the dialog is not
        // already visible, so it is never shown twice.
        if (activity.updateBinder.attachListener(activity.updateCallback) && !activity.downloadDialog.isShowing()) {
            activity.downloadDialog.show();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.updateBinder = null;
    }
}
