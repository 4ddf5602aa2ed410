/*
 * Asks the cloud to delete the robot of an SRobotDetailActivity, then posts event 2103 on the
 * EventBus and closes that activity whether the request succeeds or fails.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.content.Context;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResponse;

import app.async.AsyncRequest;
import app.cloud.identity.RobotCloudApi;
import app.util.ToastUtils;

import de.greenrobot.event.EventBus;

class DeleteRobotCallback extends AsyncRequest<BaseLambdaResponse> {
    final SRobotDetailActivity activity;

    DeleteRobotCallback(SRobotDetailActivity activity, Context context, String message, boolean auto) {
        super(context, message, auto);
        this.activity = activity;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        return RobotCloudApi.deleteThingByRoom(activity.robotInfo);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> response) {
        // On failure the event carries only the code, with no robot flag, and no toast is shown.
        EventBus.getDefault().post(new ChatEventBean(2103));
        activity.finish();
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> response) {
        // On success the event also carries the robot's getIsAwsRobot flag, and a success toast is
        // shown before the activity closes.
        EventBus.getDefault().post(new ChatEventBean(2103 ,activity.robotInfo.getIsAwsRobot()));
        ToastUtils.show(activity.activity,R.string.toast_delete_success);
        activity.finish();
    }
}
