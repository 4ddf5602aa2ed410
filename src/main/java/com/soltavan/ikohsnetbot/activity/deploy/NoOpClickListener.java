/*
 * Click handler that keeps a DeployActivity reference but does nothing at all when clicked.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DeployActivity activity;

    NoOpClickListener(DeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
