/*
 * Click handler for a SingleSelectDialog's cancel row that only dismisses the dialog.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class SingleSelectDismissListener implements View.OnClickListener {
    final SingleSelectDialog dialog;

    SingleSelectDismissListener(SingleSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
