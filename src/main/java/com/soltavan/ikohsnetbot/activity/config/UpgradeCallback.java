/*
 * Sends an upgrade notice to the device's upgrade URL; VersionCallback uses this when the firmware
 * is below 3.6.0. Failures, and replies whose resultCode is not 1, go to retryUpgrade. That
 * retries once a second for up to five attempts, then moves on to registration.
 */
package com.soltavan.ikohsnetbot.activity.config;

import com.soltavan.ikohsnetbot.configs.ServerUrls;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.device.http.HttpClient;
import app.async.AsyncRequest;
import app.util.AppPrefs;
import app.util.GsonProvider;
import app.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

class UpgradeCallback extends AsyncRequest<String> {
    final DeviceConfigurer configurer;

    UpgradeCallback(DeviceConfigurer c) {
        configurer = c;
    }

    @Override
    public void onFail(ResponseBean<String> msg) {
        configurer.retryUpgrade();
    }

    @Override
    public void onSuccess(ResponseBean<String> myResult) {
        try {
            String data_get = myResult.getObject();
            JSONObject jsonObject = new JSONObject(data_get);
            // A resultCode of 1 is only logged. A body that is not JSON is printed and starts no
            // retry.
            if (jsonObject.optInt("resultCode") == 1) {
                Logger.warn("post upgrade", "success");
            } else {
                configurer.retryUpgrade();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ResponseBean<String> sendRequest() {
        // The JSON body holds Notify_Info, a fixed Firmware_Version, and the region's firmware
        // URLs added by ServerUrls.putFirmwareUrls.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Notify_Info", "device_upgrade");
        map.put("Firmware_Version", "3.6.8");

        String region = AppPrefs.getInstance().getIdentityInfo().getRegion();
        ServerUrls.putFirmwareUrls(region, map);

        String se_info = GsonProvider.getGson().toJson(map);
        ResponseBean<String> s = new ResponseBean<>();
        // The response starts marked as an error and is marked OK only when postJson returns
        // without an IOException or TimeoutException.
        s.setStatusError();
        try {
            HttpClient client = new HttpClient();
            String result = client.postJson(configurer.upgradeUrl, se_info);
            Logger.warn("升级数据发送结果", result);
            s.setStatusOK();
            s.setObject(result);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        Logger.warn("升级数据结果传递", "----");
        return s;
    }
}
