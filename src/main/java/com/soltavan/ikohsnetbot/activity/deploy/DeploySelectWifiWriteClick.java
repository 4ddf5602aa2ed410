/*
 * Opens the screen for entering Wi-Fi details by hand. It launches from the host activity held by
 * the Wi-Fi selection screen.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

import app.util.ActivityNavigator;

class DeploySelectWifiWriteClick implements View.OnClickListener {

	final DeploySelectWifiActivity activity;

	DeploySelectWifiWriteClick(DeploySelectWifiActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// 手动输入网络
		ActivityNavigator.startActivity(activity.activity, DeployWriteWifiActivity.class);
	}
}
