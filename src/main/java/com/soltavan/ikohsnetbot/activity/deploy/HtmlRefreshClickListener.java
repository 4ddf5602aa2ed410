/*
 * A tap calls the deploy page activity's goBackOrFinish; nothing is reloaded by this listener.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class HtmlRefreshClickListener implements View.OnClickListener {
    final HtmlDeployNewActivity activity;

    HtmlRefreshClickListener(HtmlDeployNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrFinish();
    }
}
