/*
 * Broadcast receiver for the SmarkConfig and AP deploy screen. When Wi-Fi scan results arrive and
 * the activity is in AP Wi-Fi configuration mode, it hands the Wi-Fi manager's current results to
 * checkScanResults. Connectivity changes are only logged, and any other action gets nothing beyond
 * the first log line.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.util.Logger;

class WifiScanReceiver extends BroadcastReceiver {

    final SmarkAndApDeployActivity activity;

    WifiScanReceiver(SmarkAndApDeployActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.warn("BroadcastReceiver", "广播消息");
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            // Scan results that arrive while AP configuration is off are dropped.
            if (activity.apWifiConfig) {
                activity.checkScanResults(activity.wifiManager.getScanResults());
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Logger.debug((Object) "onReceive:CONNECTIVITY_ACTION");
        }
    }
}
