/*
 * Loads the robot's current version for an SRobotVersionActivity, shows it in the info text, then
 * calls fetchVersion to go on; on failure it only closes the loading dialog.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.cloud.identity.RobotCloudApi;
import app.device.http.CloudApi;
import app.util.LoadingDialog;

class RobotVersionQueryCallback extends AsyncRequest<String> {
    final SRobotVersionActivity activity;

    RobotVersionQueryCallback(SRobotVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        // The source depends on the getIsAwsRobot flag: flagged robots are read by thing name
        // through RobotCloudApi, others by contact JID through CloudApi.
        if (activity.robotInfo.getIsAwsRobot()){
            return RobotCloudApi.getFirmwareVersion(activity.robotInfo.getThing_Name());
        }else {
            return new CloudApi().getRobotVersion(activity.robotInfo.getContact().getJID());
        }
    }

    @Override
    public void onFail(ResponseBean<String> response) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        activity.currentVersion = response.getObject();
        activity.infoText.setText(activity.getString(R.string.version_is_new, activity.currentVersion));
        activity.fetchVersion();
    }
}
