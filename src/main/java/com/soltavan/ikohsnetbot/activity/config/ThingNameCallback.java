/*
 * Registers the device through its local config URL and reads back the thing name it was given.
 * Moving the configurer to state 3 lets the next tick start the cloud query.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.util.RobotUtils;
import app.device.http.CloudApi;
import app.async.AsyncRequest;
import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ThingNameCallback extends AsyncRequest<String> {
    final DeviceConfigurer configurer;

    ThingNameCallback(DeviceConfigurer c) {
        configurer = c;
    }

    @Override
    public void onFail(ResponseBean<String> msg) {
        Logger.warn("look------SmarkConfig配置方式，出错", msg.toString());
        // Sends the request again at once while the configurer is running, with no delay or
        // attempt count; stop ends this by setting state 0.
        if (configurer.state != 0)
            configurer.requestSmarkConfig();
    }

    @Override
    public void onSuccess(ResponseBean<String> myResult) {
        Logger.warn("look------SmarkConfig配置方式，返回结果", myResult.toString());
        // State 3 is set before parsing, so a reply that is not JSON still moves on with thingName
        // unchanged.
        configurer.state = 3;
        try {
            String data_get = myResult.getObject();
            JSONObject jsonObject = new JSONObject(data_get);
            configurer.thingName = jsonObject.optString("Thing_Name");

            // Thing_Name is tried first and thing_name second; optString gives an empty string
            // when a key is missing.
            if (TextUtils.isEmpty(configurer.thingName))
                configurer.thingName = jsonObject.optString("thing_name");

            Logger.warn("look------获取到Thing_Name", configurer.thingName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ResponseBean<String> sendRequest() {
        String region = configurer.identity.getRegion();
        String id = configurer.identity.getIdentityId();
        CloudApi api = new CloudApi();
        // The thing name is derived from robotJid through RobotUtils.toThingName, and the region
        // and identity id come from the stored identity.
        return api.registerDevice(configurer.configUrl, region, id,
                RobotUtils.toThingName(configurer.deployBean.robotJid), configurer.deployBean.userJid,
                configurer.registerUrl);
    }
}
