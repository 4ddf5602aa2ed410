/*
 * Handles the result of the location permission request for the HTML deploy page. On denial it
 * shows a dialog that leads to the permission settings. On grant, from Android 6.0 on, it first
 * checks that GPS is on, and if it is off it shows the GPS dialog and stops. It then reads the
 * current Wi-Fi info; when that info is marked as a network band, it stores the SSID, BSSID and
 * type on the activity and shows the name on the page. When no Wi-Fi info comes back while Wi-Fi
 * is connected, it shows a hint about location permissions.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.target.ContextTarget;
import com.soltavan.ikohsnetbot.R;

import app.control.WifiType;
import app.util.Logger;
import app.util.PermissionDialog;
import app.common.core.util.SettingService;
import app.util.WifiUtils;

import java.util.List;

class LocationPermissionListener implements PermissionListener {
    /**
     * 获取实时定位数据的权限；
     */
    final HtmlDeployNewActivity activity;

    LocationPermissionListener(HtmlDeployNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        //当没有定位权限时要去提高权限的页面；
        new PermissionDialog(activity.activity, new SettingService(new ContextTarget(activity.activity), 0)).show();
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        //Android 6.0 以下不检查 GPS 是否打开；
        boolean locationOpen = true;

        // The GPS check runs only from API 23 (M) on; on older versions locationOpen stays true
        // and the Wi-Fi is read at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager)
                    activity.activity.getSystemService(Context.LOCATION_SERVICE);
            //手机定位服务没有打开；
            if (locationManager != null
                    && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                activity.showGpsDialog();
                locationOpen = false;
            }
        }

        // Returning here keeps the Wi-Fi read from running while location is off; the GPS dialog
        // has already been shown.
        if (!locationOpen) {
            return;
        }

        // 获取当前的Wi-Fi；
        Bundle bundle = WifiUtils.getCurrentWifiBundle(activity.activity);
        if (bundle != null) {
            // Only a bundle with intent_network_band set to true updates the fields; otherwise the
            // activity keeps its earlier SSID, BSSID and type, and the page is not updated.
            if (bundle.getBoolean("intent_network_band", false)) {
                activity.wifiSsid = bundle.getString("intent_str");
                activity.bssid = bundle.getString("intent_bssid");
                activity.wifiType = (WifiType) bundle.getSerializable("intent_type");

                Logger.warn("获取当前WiFi的ssid:", activity.wifiSsid);
                activity.setWifiName(activity.wifiSsid);
            }
        } else {
            // A null bundle while Wi-Fi is connected is answered with the location permission
            // hint; with Wi-Fi disconnected nothing is shown.
            if (WifiUtils.isWifiConnected(activity.activity)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new PermissionDialog(activity.activity, new SettingService(new ContextTarget(activity.activity), 0))
                            .setMessage2(R.string.hint_location_permissions).setTitle2(R.string.dialog_title_hint).show();
                } else {
                    new PermissionDialog(activity.activity, new SettingService(new ContextTarget(activity.activity), 0))
                            .setMessage2(R.string.hint_location_permissions).setTitle2(R.string.dialog_title_hint).show();
                }
            }
        }
    }
}
