/*
 * Shares the robot of a ShareDeviceActivity with the account given as shareTarget and reports the
 * result by toast; on success it returns RESULT_OK and closes the activity, on failure the
 * activity stays open.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.app.Activity;
import android.widget.Toast;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResponse;

import app.async.AsyncRequest;
import app.cloud.identity.RobotCloudApi;
import app.util.LoadingDialog;

/*
将机器人分享给其他用户
 */
class ShareDeviceCallback extends AsyncRequest<BaseLambdaResponse> {
    /**
     * Account identifier the robot is shared with, passed unchanged to
     * RobotCloudApi.shareThingToContact.
     */
    final String shareTarget;
    final ShareDeviceActivity activity;

    ShareDeviceCallback(ShareDeviceActivity activity, String shareTarget) {
        this.activity = activity;
        this.shareTarget = shareTarget;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        return RobotCloudApi.shareThingToContact(activity.robotInfo, shareTarget);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> response) {
        LoadingDialog.dismissLoading();
        BaseLambdaResponse errorBean = response.getObject();
        // The failure reason is matched by substring: one containing "not registered" shows the
        // user-not-exist toast, any other reason the generic share error.
        if (errorBean.getFail_Reason().contains("not registered")) {
            Toast.makeText(activity, R.string.toast_user_not_exist, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> response) {
        LoadingDialog.dismissLoading();
        Toast.makeText(activity.activity, R.string.share_complete, Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
