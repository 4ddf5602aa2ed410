/*
 * Reads the device's firmware version from its info URL and picks the next step: 3.6.0 or later
 * goes to registration, and older firmware gets the upgrade notice.
 */
package com.soltavan.ikohsnetbot.activity.config;

import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.util.RobotUtils;
import app.device.http.CloudApi;
import app.async.AsyncRequest;
import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCallback extends AsyncRequest<String> {
    final DeviceConfigurer configurer;

    VersionCallback(DeviceConfigurer c) {
        configurer = c;
    }

    @Override
    public void onFail(ResponseBean<String> msg) {
        Logger.warn("获取版本出错", msg.toString());
        // Retries only while the configurer has not been stopped.
        if (configurer.state != 0)
            configurer.retryRequestVersion();
    }

    @Override
    public void onSuccess(ResponseBean<String> myResult) {
        // State 3 is set before parsing, so it holds even when the reply cannot be parsed.
        configurer.state = 3;
        try {
            String data_get = myResult.getObject();
            JSONObject jsonObject = new JSONObject(data_get);
            String version = jsonObject.optString("firmware_version");
            Logger.warn("配置设备版本呢", myResult.getObject());
            configurer.newFirmware = RobotUtils.isVersionAtLeast(version, "3.6.0");
            if (configurer.newFirmware) {
                configurer.requestSmarkConfig();
            } else {
                // The attempt count is reset so the upgrade gets its own five tries.
                configurer.retryCount = 0;
                configurer.requestUpgrade();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that cannot be parsed counts as a failed version attempt.
            configurer.retryRequestVersion();
        }
    }

    @Override
    public ResponseBean<String> sendRequest() {
        return new CloudApi().fetchRawResponse(configurer.infoUrl);
    }
}
