/*
 * Forwards each broadcast it receives, unchanged, to the onReceiveAction of the BaseActivity it
 * was built with, so every screen handles the shared broadcasts in one method.
 */
package com.soltavan.ikohsnetbot.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app-wide broadcasts every screen listens to (finish, login conflict, robot added); each one
 * is handed to the screen's onReceiveAction.
 */
class ActivityReceiver extends BroadcastReceiver {
    /**
     * The screen that owns this receiver, fixed at construction.
     */
    final BaseActivity activity;

    ActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onReceiveAction(context, intent);
    }
}
