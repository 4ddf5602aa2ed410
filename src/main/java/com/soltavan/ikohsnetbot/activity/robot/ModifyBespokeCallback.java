/*
 * Sends a schedule change through RobotCloudApi.modifyBespoke from the schedule list screen rather
 * than the add screen.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResultInfo;
import com.soltavan.ikohsnetbot.model.lambda.ModifierBespokeRequest;

import app.async.AsyncRequest;
import app.util.LoadingDialog;
import app.util.ToastUtils;
import app.cloud.identity.RobotCloudApi;

class ModifyBespokeCallback extends AsyncRequest<BaseLambdaResultInfo> {

    final DeviceBespokeActivity activity;
    final ModifierBespokeRequest request;

    ModifyBespokeCallback(DeviceBespokeActivity activity, ModifierBespokeRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public ResponseBean<BaseLambdaResultInfo> sendRequest() {
        // The request arrives fully built through the constructor. Nothing is filled in here,
        // unlike DeleteBespokeCallback, which copies ids from robotInfo.
        return RobotCloudApi.modifyBespoke(request);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResultInfo> result) {

    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResultInfo> result) {
        // On failure the loading dialog is closed and an error toast is shown using the activity's
        // activity field as the context.
        LoadingDialog.dismissLoading();
        ToastUtils.showToast(activity.activity, R.string.toast_hand_error);
    }

}
