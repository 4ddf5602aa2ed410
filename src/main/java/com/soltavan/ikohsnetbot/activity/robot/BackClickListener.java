/*
 * Back-button handler for the schedule editor: it asks about saving only when there is something
 * worth saving, and otherwise just leaves.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final DeviceBespokeAddActivity activity;

    BackClickListener(DeviceBespokeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All three must hold: an on or off time is chosen, repeat days exist, and something
        // changed. For example, a dirty screen with no repeat days simply finishes.
        if (((activity.turnOnChecked || activity.turnOffChecked) && activity.hasRepeatDays)
                && activity.dirty) {
            // The isShowing check keeps repeated taps from calling show again.
            if (!activity.saveConfirmDialog.isShowing()) {
                activity.saveConfirmDialog.show();
            }
        } else {
            activity.finish();
        }
    }

}
