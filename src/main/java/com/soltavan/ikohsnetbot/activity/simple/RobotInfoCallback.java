/*
 * Fetches the robot's current state by thing name over the IoT data client. Unless the activity is
 * finishing, it replaces the activity's robotInfo and redraws the status UI. Failures are ignored.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.cloud.identity.IotConnectionManager;
import app.cloud.identity.RobotCloudApi;
import app.async.AsyncRequest;

class RobotInfoCallback extends AsyncRequest<RobotInfo> {
    final RobotCtrlActivity activity;

    RobotInfoCallback(RobotCtrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean<RobotInfo> response) {
        if (activity.finishCalled) return;
        try {
            activity.robotInfo = response.getObject();
            activity.updateStatusUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<RobotInfo> rb) {

    }

    @Override
    public ResponseBean<RobotInfo> sendRequest() {
        // activity.robotInfo must already be set, since the thing name comes from it.
        return RobotCloudApi.getRobotState(activity.robotInfo.getThing_Name(), IotConnectionManager.getInstance().getIotDataClient());
    }
}
