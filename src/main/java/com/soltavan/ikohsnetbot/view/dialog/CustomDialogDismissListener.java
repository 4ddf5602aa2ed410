/*
 * Click handler that only dismisses a CustomDialog; hideLeftButton gives it to the right button.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class CustomDialogDismissListener implements View.OnClickListener {
    final CustomDialog dialog;

    CustomDialogDismissListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
