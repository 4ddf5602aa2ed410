/*
 * Sends the home Wi-Fi credentials and cloud identity to the device over the given Network,
 * choosing the payload format from the robot JID. sendRequest builds and posts the body, and
 * onSuccess or onFail then receives the ResponseBean. Success moves the deploy activity to state 3
 * at 45 percent. It also saves any Thing_Name from the response info as pendingMessage, which
 * QueryThingListCallback later looks for. Failure goes back to bindNetwork.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.net.Network;
import android.text.TextUtils;

import com.soltavan.ikohsnetbot.configs.HostSetting;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.version3.ApWifiInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.async.AsyncRequest;
import app.util.CommonUtils;
import app.util.GsonProvider;
import app.util.Logger;
import app.util.RobotUtils;
import app.device.http.DeviceConfigClient;

class SendWifiConfigRequest extends AsyncRequest<Boolean>
{
    final SmarkAndApDeployActivity activity;

    /**
     * Network the post goes over; it is passed unchanged to DeviceConfigClient.
     */
    final Network network;

    SendWifiConfigRequest(SmarkAndApDeployActivity smarkandapdeployactivity, Network network1)
    {
        activity = smarkandapdeployactivity;
        network = network1;
    }

    public void onFail(ResponseBean<Boolean> responsebean)
    {
        Logger.debug((Object) ("onFail:" + responsebean.getInfo()));
        // Failure returns to bindNetwork instead of ending the deploy.
        activity.bindNetwork();
    }

    public void onSuccess(ResponseBean<Boolean> responsebean)
    {
        Logger.warn("\u6570\u636e\u53d1\u9001\u6210\u529f", "\u8fdb\u5165\u7b2c\u4e09\u90e8");
        // The state moves to 3 before the body is parsed, so a response that isn't JSON still
        // advances the deploy.
        activity.setStateAndProgress(3, 45);
        try
        {
            Object obj = responsebean.getInfo();
            // Response info is parsed as a JSON object; when Thing_Name is absent, the emptiness
            // check below leaves pendingMessage unchanged.
            obj = (new JSONObject(((String) (obj)))).optString("Thing_Name");
            if (!TextUtils.isEmpty(((CharSequence) (obj))))
            {
                activity.pendingMessage = ((String) (obj));
                Logger.warn("\u83b7\u53d6\u5230Thing_Name", activity.pendingMessage);
            }
            return;
        }
        catch (JSONException e)
        {
            // Non-JSON info is only logged, and pendingMessage keeps its previous value.
            e.printStackTrace();
        }
    }

    public ResponseBean<Boolean> sendRequest()
    {
        Object obj;
        Object obj1;
        // Waits one second before every send, including each resend that follows onFail.
        CommonUtils.sleep(1000L);
        // Robot types accepted by usesApWifiInfo get a nested Request, Station, Connect_Station
        // JSON body; all others get a flat map.
        if (RobotUtils.usesApWifiInfo(activity.deployBean.robotJid))
        {
            obj = new ApWifiInfo();
            obj1 = new com.soltavan.ikohsnetbot.model.version3.ApWifiInfo.RequestBean();
            ApWifiInfo.RequestBean.StationBean stationbean = new ApWifiInfo.RequestBean.StationBean();
            com.soltavan.ikohsnetbot.model.version3.ApWifiInfo.RequestBean.StationBean.ConnectStationBean connectstationbean = new com.soltavan.ikohsnetbot.model.version3.ApWifiInfo.RequestBean.StationBean.ConnectStationBean();
            connectstationbean.setAdmin(activity.deployBean.userJid);
            connectstationbean.setPassword(activity.deployBean.pas);
            connectstationbean.setSsid(activity.deployBean.ssid);
            connectstationbean.setToken(activity.deployBean.robotJid);
            connectstationbean.setIdentity_Id(activity.identityInfo.getIdentityId());
            connectstationbean.setRegion_Info(activity.identityInfo.getRegion());
            connectstationbean.setSub_Type(RobotUtils.getDeviceType(activity.deployBean.robotJid));
            connectstationbean.setUser_Account(activity.deployBean.userJid);
            connectstationbean.setAPP_Info("Tidyvane");
            connectstationbean.setRegister_Url(activity.identityInfo.getThing_register_URL());
            stationbean.setConnect_Station(connectstationbean);
            ((ApWifiInfo.RequestBean) (obj1)).setStation(stationbean);
            ((ApWifiInfo) (obj)).setRequest(((ApWifiInfo.RequestBean) (obj1)));
            // The whole ApWifiInfo tree is serialized by Gson, and the target URL goes through
            // HostSetting.url.
            obj1 = GsonProvider.getGson().toJson(obj);
            obj = HostSetting.url("http://192.168.4.1/config?command=setwifi");
        } else
        {
            // In the flat map, the short keys are always sent, and the long-form identity fields
            // are added only when identityInfo is non-null.
            obj = new HashMap();
            ((Map) (obj)).put("tel", activity.deployBean.userJid);
            ((Map) (obj)).put("ssid", activity.deployBean.ssid);
            ((Map) (obj)).put("type", Integer.valueOf(activity.deployBean.wifiType.ordinal()));
            ((Map) (obj)).put("pwd", activity.deployBean.pas);
            if (activity.identityInfo != null)
            {
                ((Map) (obj)).put("Version", "1.0");
                ((Map) (obj)).put("WiFi_Name", activity.deployBean.ssid);
                ((Map) (obj)).put("WiFi_Password", activity.deployBean.pas);
                ((Map) (obj)).put("User_Account", activity.deployBean.userJid);
                ((Map) (obj)).put("App_Type", "Tidyvane");
                ((Map) (obj)).put("Device_Type", RobotUtils.getDeviceType(activity.deployBean.robotJid));
                ((Map) (obj)).put("Identity_Id", activity.identityInfo.getIdentityId());
                ((Map) (obj)).put("Register_Url", activity.identityInfo.getThing_register_URL());
                ((Map) (obj)).put("Region_Info", activity.identityInfo.getRegion());
            }
            obj1 = GsonProvider.getGson().toJson(obj);
            // the payload carries the Wi-Fi password, so only the SSID is logged
            Logger.warn("\u70ed\u70b9\u914d\u7f6e\u6a21\u5f0f:\u7b80\u6613wifi\uff0c\u975e\u5730\u56fe", activity.deployBean.ssid);
            obj = HostSetting.url("http://192.168.99.1");
        }
        // Here obj1 holds the JSON body and obj the URL; the device's boolean reply comes back in
        // the ResponseBean.
        return (new DeviceConfigClient()).postForBoolean(((String) (obj1)), ((String) (obj)), network);
    }
}
