/*
 * Keeps the accept-notifications flag in two places at once: the static IntentKeys field read
 * during this run, and the "notify_accept" preference that persists it.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import com.soltavan.ikohsnetbot.configs.IntentKeys;
import com.soltavan.ikohsnetbot.view.QwSwitchBtn;

import app.util.AppPrefs;

class NotifyAcceptListener implements QwSwitchBtn.OnCheckedChangeListener {

    final NotifyActivity activity;

    NotifyAcceptListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(QwSwitchBtn qwSwitchBtn, boolean state) {
        IntentKeys.NOTIFY_ACCEPT = state;
        AppPrefs.getInstance().putBoolean2("notify_accept", state);
    }
}
