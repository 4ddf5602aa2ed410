/*
 * Sends the target WiFi credentials and account details to the robot. Robots with a robotJid get a
 * nested payload on the setwifi endpoint; simple robots get a flat map sent to another host. A
 * successful reply moves the controller to STATE_WIFI_CONFIGURED, records the thing name and saves
 * the deploy details, after which processState starts polling the cloud.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.net.Network;
import android.text.TextUtils;

import com.soltavan.ikohsnetbot.configs.HostSetting;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.version3.ApWifiInfo;

import app.cloud.identity.RobotCloudApi;
import app.device.http.DeviceConfigClient;
import app.async.AsyncRequest;
import app.util.GsonProvider;
import app.util.Logger;
import app.util.RobotUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class WifiConfigRequest extends AsyncRequest<Boolean> {
    final ApConfigController controller;
    final Network network;

    WifiConfigRequest(ApConfigController controller, Network network) {
        this.controller = controller;
        this.network = network;
    }

    @Override
    public void onSuccess(ResponseBean<Boolean> object) {
        // The state is set before parsing, so even a reply that cannot be parsed advances the
        // flow; thingName then keeps its earlier value.
        controller.state = ApConfigController.STATE_WIFI_CONFIGURED;
        try {
            String info = object.getInfo();
            JSONObject jsonObject = new JSONObject(info);
            // Both key spellings are accepted; e.g. {"thing_name":"abc"} gives "" for the first
            // optString and "abc" from the fallback.
            String thingName = jsonObject.optString("Thing_Name");
            if (TextUtils.isEmpty(thingName)) {
                thingName = jsonObject.optString("thing_name");
            }
            if (!TextUtils.isEmpty(thingName)) {
                controller.thingName = thingName;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The deploy info is saved whether or not parsing worked.
        controller.saveDeployInfo();
    }

    @Override
    public void onFail(ResponseBean<Boolean> object) {

    }


    @Override
    public ResponseBean<Boolean> sendRequest() {
        String payload;
        // Uses the same hasText test on robotJid that decides whether the firmware is checked.
        if (RobotUtils.hasText(controller.deployBean.robotJid)) {
            ApWifiInfo apWifiInfo = new ApWifiInfo();
            ApWifiInfo.RequestBean requestBean = new ApWifiInfo.RequestBean();
            ApWifiInfo.RequestBean.StationBean stationBean = new ApWifiInfo.RequestBean.StationBean();
            ApWifiInfo.RequestBean.StationBean.ConnectStationBean connectStationBean = new ApWifiInfo.RequestBean.StationBean.ConnectStationBean();
            connectStationBean.setAdmin(controller.deployBean.userJid);
            connectStationBean.setPassword(controller.deployBean.pas);
            connectStationBean.setSsid(controller.deployBean.ssid);
            connectStationBean.setToken(controller.deployBean.robotJid);
            connectStationBean.setIdentity_Id(controller.identityInfo.getIdentityId());
            connectStationBean.setRegion_Info(controller.identityInfo.getRegion());
            String deviceType = RobotUtils.getDeviceType(controller.deployBean.robotJid);
            HashMap<String, Object> map = new HashMap<>();
            // putTimezoneOffset fills the map; each (int) cast unboxes an Integer, so a missing
            // key or a non-Integer value throws here.
            RobotCloudApi.putTimezoneOffset(map, true);
            int offset_hours = (int) map.get("offset_hours");
            int offset_minutes = (int) map.get("offset_minutes");
            connectStationBean.setOffset_hours(offset_hours);
            connectStationBean.setOffset_minutes(offset_minutes);
            connectStationBean.setSub_Type(deviceType);
            connectStationBean.setUser_Account(controller.deployBean.userJid);
            connectStationBean.setAPP_Info("Ikohs");
            connectStationBean.setRegister_Url(controller.registerUrl);
            stationBean.setConnect_Station(connectStationBean);
            requestBean.setStation(stationBean);
            apWifiInfo.setRequest(requestBean);
            payload = GsonProvider.getGson().toJson(apWifiInfo);
            // The full payload returns here, so the final return serves only the simple branch.
            return new DeviceConfigClient().postForBoolean(payload, HostSetting.url("http://192.168.4.1/config?command=setwifi"), network);
        } else {//简易机器人
            HashMap<String, Object> map = new HashMap<>();
            map.put("tel", controller.deployBean.userJid);
            map.put("ssid", controller.deployBean.ssid);
            // An enum ordinal depends on declaration order, so reordering the WiFi type enum
            // changes the number sent.
            map.put("type", controller.deployBean.wifiType.ordinal());
            map.put("pwd", controller.deployBean.pas);
            // When identity info is present, the SSID, password and account are sent again under a
            // second set of keys, along with the identity and registration fields.
            if (controller.identityInfo != null) {
                map.put("Version", "1.0");
                map.put("WiFi_Name", controller.deployBean.ssid);
                map.put("WiFi_Password", controller.deployBean.pas);
                map.put("User_Account", controller.deployBean.userJid);
                map.put("App_Type", "Ikohs");
                map.put("Device_Type", RobotUtils.getDeviceType(controller.deployBean.robotJid));
                map.put("Identity_Id", controller.identityInfo.getIdentityId());
                map.put("Register_Url", controller.registerUrl);
                map.put("Region_Info", controller.identityInfo.getRegion());
            }
            payload = GsonProvider.getGson().toJson(map);
            // the payload carries the WiFi password, so only the SSID is logged
            Logger.warn("热点配置模式:简易wifi，非地图", controller.deployBean.ssid);
        }
        // The simple branch posts to a different host from the setwifi endpoint.
        return new DeviceConfigClient().postForBoolean(payload, HostSetting.url("http://192.168.99.1"), network);
    }


}
