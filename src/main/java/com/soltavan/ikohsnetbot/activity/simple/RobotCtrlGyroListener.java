/*
 * Bridges the gyro control view to the control screen. Each command swaps the title: a stop
 * restores the saved title, and any other command saves the current one and shows the working
 * title. The command value is then forwarded through sendWorkingStatus.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.simple.gyro.GyroCtrlView;

import app.control.RobotCommand;
import app.util.RobotUtils;

class RobotCtrlGyroListener implements GyroCtrlView.AwsCtrlListener {
    final RobotCtrlActivity activity;

    RobotCtrlGyroListener(RobotCtrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAwsCtrl(RobotCommand command) {
        if (command.value.equals(RobotCommand.ROBOT_CTRL_STOP.value)) {
            activity.titleView.setTitle(activity.lastValue);
            activity.titleSet = false;
        } else {
            // lastValue is saved before the title is replaced, so the next stop command can put it
            // back.
            activity.titleSet = true;
            activity.lastValue = RobotUtils.getStatusTitle(activity.robotInfo, activity.activity);
            activity.titleView.setTitle(R.string.robot_status_hard_working);
        }
        activity.sendWorkingStatus(command.value);
    }
}
