/*
 * Handles the OK tap of a BespokeTimeDialog: it reports the stored index and both wheel positions
 * to the dialog's listener, then dismisses the dialog.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class BespokeTimeOkListener implements View.OnClickListener {
    final BespokeTimeDialog dialog;

    BespokeTimeOkListener(BespokeTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Positions are read at tap time, so the last scrolled values are sent. The listener is
        // called without a null check, before dismiss.
        dialog.listener.onTimeSelected(dialog.selectedValue, dialog.hourWheel.getCurrentItem(), dialog.minuteWheel.getCurrentItem());
        dialog.dismiss();
    }
}
