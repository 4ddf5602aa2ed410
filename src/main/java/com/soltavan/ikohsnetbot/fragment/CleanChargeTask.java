/*
 * Runnable that creates a new CloudApi each time it runs and sends the ROBOT_CTRL_CLEAN_CHARGE
 * sub-command to the thing named by the message's sender field.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.model.NotifyMessage;

import app.device.http.CloudApi;
import app.control.RobotCommand2;

class CleanChargeTask implements Runnable {

    final NewsFragment.NotifyActionListener adapterHolder;
    final NotifyMessage message;

    CleanChargeTask(NewsFragment.NotifyActionListener adapterHolder, NotifyMessage message) {
        this.adapterHolder = adapterHolder;
        this.message = message;
    }

    @Override
    public void run() {
        new CloudApi().sendSubCommand(message.getFrom(), RobotCommand2.ROBOT_CTRL_CLEAN_CHARGE);
    }
}
