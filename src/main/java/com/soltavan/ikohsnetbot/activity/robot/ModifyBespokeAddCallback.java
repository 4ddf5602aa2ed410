/*
 * Sends a changed schedule entry through RobotCloudApi.modifyBespoke on behalf of the add screen
 * and hands the outcome back to that screen.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResultInfo;
import com.soltavan.ikohsnetbot.model.lambda.ModifierBespokeRequest;

import app.async.AsyncRequest;
import app.cloud.identity.RobotCloudApi;

class ModifyBespokeAddCallback extends AsyncRequest<BaseLambdaResultInfo> {

    final DeviceBespokeAddActivity activity;
    final ModifierBespokeRequest request;

    ModifyBespokeAddCallback(DeviceBespokeAddActivity activity, ModifierBespokeRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public ResponseBean<BaseLambdaResultInfo> sendRequest() {
        return RobotCloudApi.modifyBespoke(request);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResultInfo> result) {
        // Reports the same way as AddBespokeCallback: checkColorAndFinish gets {1, 1} on success
        // and {1, 0} on failure, with the second argument staying 1.
        activity.checkColorAndFinish(new int[]{1, 1}, 1);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResultInfo> result) {
        activity.checkColorAndFinish(new int[]{1, 0}, 1);
    }

}
