/*
 * Click handler for a CommonDeleteDialog's cancel row. It closes the dialog without running any
 * callback.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class CommDeleteDismissListener implements View.OnClickListener {
    final CommonDeleteDialog dialog;

    CommDeleteDismissListener(CommonDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
