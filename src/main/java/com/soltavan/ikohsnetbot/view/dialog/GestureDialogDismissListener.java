/*
 * Click handler that dismisses a RobotGestureDialog; it is set on the dialog's whole content view.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class GestureDialogDismissListener implements View.OnClickListener {
    final RobotGestureDialog dialog;

    GestureDialogDismissListener(RobotGestureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
