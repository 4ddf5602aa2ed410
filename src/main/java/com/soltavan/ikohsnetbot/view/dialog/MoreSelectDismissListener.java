/*
 * Click handler for a MoreSelectDialog's cancel row that only dismisses the dialog.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class MoreSelectDismissListener implements View.OnClickListener {
    final MoreSelectDialog dialog;

    MoreSelectDismissListener(MoreSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
