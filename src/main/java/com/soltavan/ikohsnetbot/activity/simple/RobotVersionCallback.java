/*
 * Reads the firmware version of the robot shown by an SRobotDetailActivity from the cloud by thing
 * name, shows it, then updates the delete button; failures are only logged.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.cloud.identity.RobotCloudApi;
import app.util.Logger;
import app.util.RobotUtils;

class RobotVersionCallback extends AsyncRequest<String> {
    final SRobotDetailActivity activity;

    RobotVersionCallback(SRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        return RobotCloudApi.getFirmwareVersion(activity.robotInfo.getThing_Name());
    }

    @Override
    public void onFail(ResponseBean<String> response) {
        Logger.d("error_version", response.getInfo());
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        activity.currentVersion = response.getObject();
        activity.numberText.setText(activity.currentVersion);
        // The delete button gets two flags, whether RobotUtils.isAwsRobot holds and whether the
        // contact is non-empty; checkContact runs only in the first case.
        boolean aws_Robot=RobotUtils.isAwsRobot(activity.robotInfo);
        activity.updateDeleteButton(aws_Robot,!RobotUtils.isContactEmpty(activity.robotInfo.getContact()));
        if (RobotUtils.isAwsRobot(activity.robotInfo)){
            activity.checkContact();
        }
    }
}
