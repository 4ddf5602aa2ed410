/*
 * Background request that deletes a set of thing messages through RobotCloudApi and reports the
 * outcome on SettingActivity. sendRequest makes the cloud call; onSuccess and onFail each dismiss
 * the shared loading dialog, then show a success or failure toast.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResponse;

import app.async.AsyncRequest;
import app.util.LoadingDialog;
import app.util.ToastUtils;
import app.cloud.identity.RobotCloudApi;

import java.util.ArrayList;

class DeleteMessagesCallback extends AsyncRequest<BaseLambdaResponse> {

    final SettingActivity activity;
    /**
     * Raw list handed unchanged to deleteThingMessages as the ids to remove.
     */
    final ArrayList messageIds;

    DeleteMessagesCallback(SettingActivity outer, ArrayList outer2) {
        activity = outer;
        messageIds = outer2;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        return RobotCloudApi.deleteThingMessages(messageIds);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> response) {
        // The dialog is closed on both paths, or it would stay on screen after the request ends.
        LoadingDialog.dismissLoading();
        ToastUtils.showToast(activity.activity, R.string.toast_delete_success);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> bean) {
        LoadingDialog.dismissLoading();
        ToastUtils.showToast(activity.activity, R.string.toast_delete_failed);
    }

}
