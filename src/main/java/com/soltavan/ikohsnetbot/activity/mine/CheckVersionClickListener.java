/*
 * Decides, on tap, whether to start the update flow or tell the user the installed app is already
 * the newest.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

class CheckVersionClickListener implements View.OnClickListener {

    final CheckVersionActivity activity;

    CheckVersionClickListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    /**
     * An update starts only when version info exists and its latest code is strictly greater:
     * latest 12 against installed 11 calls checkUpdate, while 11 against 11 or null info shows the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        //检查app更新
        if (activity.versionInfo != null && activity.versionInfo.getLatestVersion() > activity.currentVersionCode)
            activity.checkUpdate();
        else {
            new CustomDialog(activity.activity).hideLeftButton().setMessage(activity.getString(R.string.dialog_app_newest, activity.currentVersionName)).show();
        }
    }
}
