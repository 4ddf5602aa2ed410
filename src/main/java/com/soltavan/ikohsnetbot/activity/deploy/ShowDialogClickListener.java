/*
 * Shows the deploy activity's existing cancelConfirmDialog on click; the listener does nothing
 * else and does not build the dialog.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class ShowDialogClickListener
    implements android.view.View.OnClickListener
{
    final SmarkAndApDeployActivity activity;

    ShowDialogClickListener(SmarkAndApDeployActivity smarkandapdeployactivity)
    {
        activity = smarkandapdeployactivity;
    }

    public void onClick(View view)
    {
        activity.cancelConfirmDialog.show();
    }
}
