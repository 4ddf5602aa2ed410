/*
 * Click handler that forwards any click on its view to SRobotNoteActivity.saveNickname, ignoring
 * which view was clicked.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.view.View;

class RobotNoteClickListener implements View.OnClickListener {
    final SRobotNoteActivity activity;

    RobotNoteClickListener(SRobotNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveNickname();
    }
}
