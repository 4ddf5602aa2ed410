/*
 * Sends a control command with the given parameters to the robot's thing. When the reply's
 * state.desired.working_status is not idle, it schedules the activity's stopRunnable five seconds
 * later.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.cloud.identity.RobotCloudApi;
import app.util.RobotUtils;
import app.async.AsyncRequest;

import java.util.HashMap;

import org.json.JSONObject;

class WorkingStatusCallback extends AsyncRequest<String> {
    final RobotCtrlActivity activity;
    final HashMap params;

    WorkingStatusCallback(RobotCtrlActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        if (activity.finishCalled) return;
        try {
            String event = response.getObject();
            JSONObject jsonObject = new JSONObject(event);
            // getJSONObject throws when state or desired is missing; the exception is only printed
            // and nothing is scheduled.
            JSONObject jsonObject_state = jsonObject.getJSONObject("state");
            JSONObject jsonObject_desired = jsonObject_state.getJSONObject("desired");
            String working_status = jsonObject_desired.optString("working_status");
            if (!RobotUtils.isIdleStatus(working_status)) {
                if (activity.handler != null) {
                    // Removing first keeps at most one pending stop, so each busy reply pushes the
                    // stop back to 5000 ms from that reply. E.g. replies at 0 s and 3 s leave the
                    // stop due at 8 s.
                    activity.handler.removeCallbacks(activity.stopRunnable);
                    activity.handler.postDelayed(activity.stopRunnable, 5000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<String> rb) {

    }

    @Override
    public ResponseBean<String> sendRequest() {
        return RobotCloudApi.controlDevice(activity.robotInfo.getThing_Name(), params, true);
    }
}
