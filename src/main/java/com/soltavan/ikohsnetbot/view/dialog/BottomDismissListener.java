/*
 * Click handler that only calls dismiss on the MoreSelectDialogFragment it was given, with no
 * callback of its own.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class BottomDismissListener implements View.OnClickListener {
    final MoreSelectDialogFragment dialog;

    BottomDismissListener(MoreSelectDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
