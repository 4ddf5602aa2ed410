/*
 * Save button handler for the robot note screen; it hands the work to the activity's saveNote.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.view.View;

class RobotNoteClickListener implements View.OnClickListener {

    final RobotNoteActivity activity;

    RobotNoteClickListener(RobotNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveNote();
    }

}
