/*
 * Polling step that starts a Wi-Fi scan whenever Wi-Fi is on. It reposts pollRunnable one second
 * later until the activity has called finish.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

class DeploySimpleBeginScanTask implements Runnable {

	final DeploySimpleBeginActivity activity;

	DeploySimpleBeginScanTask(DeploySimpleBeginActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		if (activity.wifiManager.isWifiEnabled() == true) {
			activity.wifiManager.startScan();
		}
		if (activity.finishCalled == false) {
			activity.handler.postDelayed(activity.pollRunnable, 1000);
		}
	}
}
