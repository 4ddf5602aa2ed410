/*
 * Posts the SSID and password to the robot and reads firmware_version from the reply to choose
 * between configuring WiFi and upgrading. A version of 3.6.0 or higher leads to sendWifiConfig. A
 * lower one flags the upgrade, moves the controller to STATE_WIFI_CONFIGURED and sends the upgrade
 * request.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.net.Network;
import android.text.TextUtils;

import com.soltavan.ikohsnetbot.configs.HostSetting;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.version3.ApWifiInfo;

import app.async.AsyncRequest;
import app.device.http.DeviceConfigClient;
import app.util.GsonProvider;
import app.util.RobotUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FirmwareVersionRequest extends AsyncRequest<String> {
    final ApConfigController controller;
    final Network network;

    FirmwareVersionRequest(ApConfigController controller, Network network) {
        this.controller = controller;
        this.network = network;
    }

    @Override
    public void onSuccess(ResponseBean<String> result) {
        try {
            JSONObject object = new JSONObject(result.getObject());
            String firmwareVersion = object.optString("firmware_version");
            // A missing or empty version changes nothing, so the state stays STATE_CONNECTED and
            // processState repeats the check after 2000 ms.
            if (TextUtils.isEmpty(firmwareVersion)) return;
            // E.g. "3.5.9" gives false and takes the upgrade path, while "3.6.0" gives true.
            controller.firmwareSupported = RobotUtils.isVersionAtLeast(firmwareVersion, "3.6.0");
            if (controller.firmwareSupported) {//大于等于3.6.0,跳过升级
                controller.sendWifiConfig();
            } else {//否则通知机器人升级
                controller.upgradeNeeded = true;
                // Moving to this state stops sendWifiConfig, which needs STATE_CONNECTED, and lets
                // processState start polling the cloud while the upgrade runs.
                controller.state = ApConfigController.STATE_WIFI_CONFIGURED;
                controller.sendUpgradeRequest();
            }
        } catch (JSONException e) {
            // On malformed JSON the state is left unchanged, so processState retries later.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<String> result) {

    }

    @Override
    public ResponseBean<String> sendRequest() {
        // Only the SSID and password are set here, unlike the full payload in WifiConfigRequest.
        ApWifiInfo apWifiInfo = new ApWifiInfo();
        ApWifiInfo.RequestBean requestBean = new ApWifiInfo.RequestBean();
        ApWifiInfo.RequestBean.StationBean stationBean = new ApWifiInfo.RequestBean.StationBean();
        ApWifiInfo.RequestBean.StationBean.ConnectStationBean connectStationBean = new ApWifiInfo.RequestBean.StationBean.ConnectStationBean();
        connectStationBean.setPassword(controller.deployBean.pas);
        connectStationBean.setSsid(controller.deployBean.ssid);
        stationBean.setConnect_Station(connectStationBean);
        requestBean.setStation(stationBean);
        apWifiInfo.setRequest(requestBean);
        String payload = GsonProvider.getGson().toJson(apWifiInfo);
        DeviceConfigClient client = new DeviceConfigClient();
        return client.postForString(payload, HostSetting.url("http://192.168.4.1/config?command=setwifi"), network);
    }
}
