/*
 * Starts the system Wi-Fi settings for a result under request code 1010, so the return reaches the
 * connect screen's onActivityResult under that code.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 跳到手机Wifi设置
 */
class DeploySimpleConnWifiSettingsClick implements View.OnClickListener {

	final DeploySimpleConnActivity activity;

	DeploySimpleConnWifiSettingsClick(DeploySimpleConnActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		activity.startActivityForResult(intent, 1010);
	}
}
