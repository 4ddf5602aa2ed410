/*
 * Binds one Wi-Fi scan result to each list row. It sets the SSID text, a lock icon for secured
 * networks and a signal-strength icon, each found by id in the row's layout.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

import app.adapter.ListAdapter2;
import app.control.WifiType;
import app.util.WifiUtils;

import java.util.List;

class DeploySelectWifiAdapter extends ListAdapter2<ScanResult> {

	final DeploySelectWifiActivity activity;

	DeploySelectWifiAdapter(DeploySelectWifiActivity a, Context context, List list, int layoutId,
			ListAdapter2.OnItemClickListener itemClickListener) {
		super(context, list, layoutId, itemClickListener);
		activity = a;
	}

	@Override
	public void bindItem(int position, View view, ScanResult item) {
		TextView ssidView = (TextView) findView(view, R.id.deployWifi_txt_wifiName);
		ImageView lockView = (ImageView) findView(view, R.id.deployWifi_img_lock);
		ImageView iconView = (ImageView) findView(view, R.id.deployWifi_img_icon);

		ssidView.setText(item.SSID);
		// INVISIBLE rather than GONE keeps the row layout the same whether or not the lock shows.
		// Every security type except NONE makes the lock visible.
		lockView.setVisibility(WifiUtils.getScanResultSecurity(item) == WifiType.NONE ? View.INVISIBLE : View.VISIBLE);
		iconView.setImageResource(WifiUtils.getSignalLevelIcon(item));
	}
}
