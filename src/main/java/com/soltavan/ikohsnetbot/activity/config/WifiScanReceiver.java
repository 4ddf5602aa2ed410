/*
 * Handles the scan-result and connectivity broadcasts that the controller registers. While the
 * controller is scanning, it passes the current scan results to handleScanResults, which may move
 * the state to STATE_CONNECTED. Connectivity changes are only logged.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.util.Logger;

class WifiScanReceiver extends BroadcastReceiver {
    final ApConfigController controller;

    WifiScanReceiver(ApConfigController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.warn("BroadcastReceiver","广播消息");
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            //热点搜索成功
            if (controller.state == ApConfigController.STATE_SCANNING) {
                controller.handleScanResults(controller.wifiManager.getScanResults());
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Logger.debug("onReceive:CONNECTIVITY_ACTION");
        }
    }
}
