/*
 * Default left-button listener from DialogUtils.showButtonDialog; it dismisses the dialog it was
 * built with and does nothing else.
 */
package app.lifecycle.util;

import android.view.View;

import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

final class NegativeDismissListener implements View.OnClickListener {
    final CustomDialog dialog;

    NegativeDismissListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
