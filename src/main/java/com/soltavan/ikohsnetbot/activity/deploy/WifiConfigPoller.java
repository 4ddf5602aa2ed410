/*
 * Polls once a second until RobotUtils.isRobotWifi accepts the current network, then opens
 * ConfigActivity with the given bundle and stops. PollRunnable does each step and reposts itself
 * while polling is true, all on one Handler.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import app.util.ActivityNavigator;
import app.util.RobotUtils;

import com.soltavan.ikohsnetbot.activity.config.ConfigActivity;

public class WifiConfigPoller {
    private Context context;
    private Bundle    configBundle;

    boolean polling = false;

    Handler  handler      = new Handler();
    Runnable pollRunnable = new PollRunnable(this);

    public WifiConfigPoller(Context context) {
        this.context = context;
    }

    final void tryOpenConfig() {
        if (RobotUtils.isRobotWifi(context)) {
            openConfigPage();
        }
    }

    private void openConfigPage() {
        // Without a bundle nothing opens, and polling keeps going.
        if(configBundle == null) {
            return;
        }

        // The flag is added to the caller's own bundle object.
        configBundle.putBoolean("AP_WIFI_CONFIG", true);

        ActivityNavigator.start(context, ConfigActivity.class, configBundle);

        stopPolling();
    }

    public void startPolling(Bundle bundle) {
        this.configBundle = bundle;
        this.polling = true;
        // Clearing pending posts first stops a second start from running two loops.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(pollRunnable, 1000);
    }

    public void cancelPolling() {
        // Unlike stopPolling, this leaves polling true, so resumePolling can restart the loop.
        handler.removeCallbacksAndMessages(null);
    }

    public void resumePolling() {
        if (!this.polling) {
            return;
        }

        tryOpenConfig();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(pollRunnable, 1000);
    }

    public void stopPolling() {
        this.polling = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void clearPolling() {
        handler.removeCallbacksAndMessages(null);
    }
}
