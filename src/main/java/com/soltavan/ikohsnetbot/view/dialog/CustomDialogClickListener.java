/*
 * Wraps a caller's listener for CustomDialog.setOnlyRightButton: the click dismisses the dialog
 * first, then calls the listener if not null. A null listener makes a plain close button.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class CustomDialogClickListener implements View.OnClickListener {
    final CustomDialog dialog;
    final View.OnClickListener listener;

    CustomDialogClickListener(CustomDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
