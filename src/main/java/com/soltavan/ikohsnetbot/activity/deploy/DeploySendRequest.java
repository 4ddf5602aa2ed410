/*
 * Posts the SSID from DeploySimpleEndOldActivity to a device over the given Network and updates
 * that activity's deploy screen with the outcome. sendRequest waits one second and then picks one
 * of two device addresses. onFail either calls runConfig again with the attempt count raised by
 * one, or, once the count is past 3, shows the send-error state. onSuccess shows the success state
 * and marks the activity done.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.net.Network;
import android.view.View;

import com.soltavan.ikohsnetbot.configs.HostSetting;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.util.CommonUtils;
import app.util.RobotUtils;
import app.device.http.DeviceConfigClient;

class DeploySendRequest extends AsyncRequest<Boolean> {
    final DeploySimpleEndOldActivity activity;
    final Network network;
    final int retryCount;

    DeploySendRequest(DeploySimpleEndOldActivity activity, Network network, int i) {
        this.activity = activity;
        this.network = network;
        this.retryCount = i;
    }

    @Override
    public ResponseBean<Boolean> sendRequest() {
        CommonUtils.sleep(1000L);
        // The endpoint depends only on what RobotUtils.needsSetwifiCommand says about the entered
        // password: true selects the setwifi command URL, false selects the other device address.
        if (RobotUtils.needsSetwifiCommand(this.activity.pass)) {
            return new DeviceConfigClient().postForBoolean(this.activity.ssid, HostSetting.url("http://192.168.4.1/config?command=setwifi"), this.network);
        }
        return new DeviceConfigClient().postForBoolean(this.activity.ssid, HostSetting.url("http://192.168.99.1"), this.network);
    }

    @Override
    public void onFail(ResponseBean<Boolean> responseBean) {
        // With a count of 4 or more the error state is final; below that it retries. For example,
        // a request built with 3 that fails starts a run with 4, and a failure of that run shows
        // the error.
        if (this.retryCount > 3) {
            this.activity.stateImage.setImageResource(R.drawable.img_deploy_send_error);
            this.activity.stateText.setText(R.string.deploy_connect_send_error);
            this.activity.overButton.setText(R.string.swConfig_hint9);
            this.activity.overButton.setVisibility(View.VISIBLE);
            return;
        }
        // configuring is cleared before runConfig is called, so the activity no longer reads as
        // busy when the next attempt starts.
        this.activity.configuring = false;
        this.activity.runConfig(this.retryCount + 1);
    }

    @Override
    public void onSuccess(ResponseBean<Boolean> responseBean) {
        this.activity.stateImage.setImageResource(R.drawable.img_deploy_send_ok);
        this.activity.stateText.setText(R.string.deploy_connect_send_ok);
        this.activity.isDone = true;
        this.activity.configuring = false;
        this.activity.overButton.setVisibility(View.VISIBLE);
    }
}
