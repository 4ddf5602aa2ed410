/*
 * Asks CloudApi to unbind the robot, identified by its contact JID, for an
 * SRobotVersionStateActivity. Failure stops the loading animation and switches the screen to an
 * error state; success only clears the activity's resultReceived flag.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.content.Context;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.device.http.CloudApi;

class VersionStateCallback extends AsyncRequest<Boolean> {
    final SRobotVersionStateActivity activity;

    VersionStateCallback(SRobotVersionStateActivity activity, Context context, String message, boolean show) {
        super(context, message, show);
        this.activity = activity;
    }

    @Override
    public ResponseBean<Boolean> sendRequest() {
        return new CloudApi().unbindRobot(activity.robotInfo.getContact().getJID());
    }

    @Override
    public void onFail(ResponseBean<Boolean> response) {
        // The animation is paused and hidden before the error icon, check view and button text
        // appear, so the loading and error states never show together.
        activity.loadingAnim.pauseAnimation();
        activity.loadingAnim.setVisibility(View.INVISIBLE);
        activity.stateIcon.setVisibility(View.VISIBLE);
        activity.checkView.setVisibility(View.VISIBLE);
        activity.checkButton.setText(R.string.swConfig_hint9);
        activity.stateIcon.setImageResource(R.drawable.img_robot_sw_error);
        activity.updateText.setText(R.string.version_update_no);
    }

    @Override
    public void onSuccess(ResponseBean<Boolean> response) {
        activity.resultReceived = false;
    }
}
