/*
 * Async request that registers the device with the cloud during deploy. It sends the robot URL,
 * the region, identity id and register URL from the identity info, the robot id taken from the
 * robot JID, and the user JID. On success it resets the retry counter, marks the register step as
 * done, sets state 3 with 45% progress, and stores the Thing_Name from the JSON reply as the
 * activity's pendingMessage. On failure it counts the attempt and starts the flow again through
 * the holder, until the limit is reached.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.util.Logger;
import app.util.RobotUtils;
import app.device.http.CloudApi;

import org.json.JSONException;
import org.json.JSONObject;

class SmarkConfigCallback extends AsyncRequest<String> {
    final DeployMessageHandler holder;

    SmarkConfigCallback(DeployMessageHandler holder) {

        this.holder = holder;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        String region = holder.activity.identityInfo.getRegion();
        String identityId = holder.activity.identityInfo.getIdentityId();
        String yun_url = holder.activity.identityInfo.getThing_register_URL();
        return new CloudApi().registerDevice(holder.activity.robotUrl, region, identityId, RobotUtils.getRobotId(holder.activity.deployBean.robotJid), holder.activity.deployBean.userJid, yun_url);
    }

    @Override
    public void onSuccess(ResponseBean<String> bean) {
        Logger.warn("SmarkConfig配置方式，返回结果", bean.toString());
        // Resetting the counter here means the 50-attempt limit counts only failures in a row.
        holder.activity.resumeCount = 0;

        holder.activity.registerDeviceText.setSelected(true);
        holder.activity.registerDeviceText.setTextColor(holder.activity.getResources().getColor(R.color.text_titl_color));

        // 45%
        holder.activity.setStateAndProgress(3, 45);

        String result = bean.getObject();

        try {
            JSONObject object = new JSONObject(result);
            // optString returns an empty string for a missing key, so a second lookup tries the
            // lowercase thing_name; if both are absent, pendingMessage stays empty.
            holder.activity.pendingMessage = object.optString("Thing_Name");
            if (TextUtils.isEmpty(holder.activity.pendingMessage)) {
                // 这里做两次兼容，换成小写的
                holder.activity.pendingMessage = object.optString("thing_name");
            }

            Logger.warn("获取到Thing_Name", holder.activity.pendingMessage);
        } catch (JSONException e) {
            // When the reply is not valid JSON, pendingMessage keeps its earlier value and only
            // the stack trace is printed; the progress has already moved to 45.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<String> bean) {
        holder.activity.resumeCount++;
        Logger.warn("SmarkConfig配置方式，出错", bean.toString());

        // The counter grows before this check, so failures 1 to 49 each trigger a retry, and the
        // 50th failure (resumeCount 50) stops retrying.
        if (holder.activity.resumeCount < 50) {
            //继续注册
            holder.startSmarkConfig();
        }
    }
}
