/*
 * Broadcast receiver for the Wi-Fi selection screen. A finished scan makes the activity rebuild
 * its network list, while connectivity changes are only logged.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.util.Logger;

class DeploySelectWifiReceiver extends BroadcastReceiver {

	final DeploySelectWifiActivity activity;

	DeploySelectWifiReceiver(DeploySelectWifiActivity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action fall through both checks and are ignored.
		if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
			activity.updateWifiList();
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			Logger.debug((Object) "onReceive:CONNECTIVITY_ACTION");
		}
	}
}
