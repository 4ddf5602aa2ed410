/*
 * Used by CustomDialog.setRightButtonWrapped: the click dismisses the dialog first, then calls the
 * wrapped listener if not null.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class CustomDialogRightClickListener implements View.OnClickListener {
    final CustomDialog dialog;
    final View.OnClickListener listener;

    CustomDialogRightClickListener(CustomDialog dialog, View.OnClickListener listener) {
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
