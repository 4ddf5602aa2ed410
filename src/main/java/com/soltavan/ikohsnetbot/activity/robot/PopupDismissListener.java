/*
 * Runs when the popup window closes and re-enables the open and close time labels and their rows,
 * so all four respond to taps again.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final DeviceBespokeAddActivity activity;

    PopupDismissListener(DeviceBespokeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.openTimeText.setEnabled(true);
        activity.closeTimeText.setEnabled(true);
        activity.openTimeRow.setEnabled(true);
        activity.closeTimeRow.setEnabled(true);
    }

}
