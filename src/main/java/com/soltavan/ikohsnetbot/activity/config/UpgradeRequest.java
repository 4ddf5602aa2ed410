/*
 * Tells the robot to upgrade, sending a target firmware version plus firmware entries that
 * ServerUrls adds for the stored region. A resultCode of 1 ends the exchange. Any other code goes
 * through scheduleUpgrade and retries after 2000 ms. A transport failure resends at once.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.net.Network;

import com.soltavan.ikohsnetbot.configs.HostSetting;
import com.soltavan.ikohsnetbot.configs.ServerUrls;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.device.http.DeviceConfigClient;
import app.util.GsonProvider;
import app.util.Logger;
import app.util.AppPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class UpgradeRequest extends AsyncRequest<String> {
    final ApConfigController controller;
    final Network network;

    UpgradeRequest(ApConfigController controller, Network network) {
        this.controller = controller;
        this.network = network;
    }

    @Override
    public void onSuccess(ResponseBean<String> result) {
        try {
            JSONObject resultObject = new JSONObject(result.getObject());
            // optInt returns 0 when the key is missing, so a reply without a code counts as a
            // failure and is retried.
            int resultCode = resultObject.optInt("resultCode");
            if (resultCode == 1) {
                Logger.warn("post upgrade", "success");
            } else {
                controller.scheduleUpgrade();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<String> result) {
        // Resends straight away, with no delay.
        controller.sendUpgradeRequest();
    }

    @Override
    public ResponseBean<String> sendRequest() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Notify_Info", "device_upgrade");
        map.put("Firmware_Version", "3.6.8");
        // ServerUrls fills the map using the region from stored identity info before it is
        // serialized.
        ServerUrls.putFirmwareUrls(AppPrefs.getInstance().getIdentityInfo().getRegion(), map);
        String payload = GsonProvider.getGson().toJson(map);
        DeviceConfigClient client = new DeviceConfigClient();
        return client.postForString(payload, HostSetting.url("http://192.168.4.1/deviceupgrade/upgrade"), network);
    }
}
