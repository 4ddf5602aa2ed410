/*
 * Sends a new schedule entry to the robot cloud through RobotCloudApi.addBespoke and reports the
 * outcome back to the add screen. The caller builds the request object, and it is held unchanged
 * until sendRequest runs.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.AddBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResultInfo;

import app.async.AsyncRequest;
import app.util.LoadingDialog;
import app.cloud.identity.RobotCloudApi;

class AddBespokeCallback extends AsyncRequest<BaseLambdaResultInfo> {

    final DeviceBespokeAddActivity activity;
    final AddBespokeRequest request;

    AddBespokeCallback(DeviceBespokeAddActivity activity, AddBespokeRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public ResponseBean<BaseLambdaResultInfo> sendRequest() {
        return RobotCloudApi.addBespoke(request);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResultInfo> result) {
        // Both outcomes close the loading dialog first and pass 1 as the second argument to
        // checkColorAndFinish. Only the array's second element differs: 1 on success and 0 on
        // failure.
        LoadingDialog.dismissLoading();
        activity.checkColorAndFinish(new int[]{1, 1}, 1);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResultInfo> result) {
        LoadingDialog.dismissLoading();
        activity.checkColorAndFinish(new int[]{1, 0}, 1);
    }

}
