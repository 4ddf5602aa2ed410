/*
 * Closes the CommDelDialog it was built with when its view is clicked, and does nothing else.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class CommDelDismissClickListener implements View.OnClickListener {
    final CommDelDialog dialog;
    CommDelDismissClickListener(CommDelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
