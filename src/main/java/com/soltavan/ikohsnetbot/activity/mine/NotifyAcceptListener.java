package com.soltavan.ikohsnetbot.activity.mine;

import com.soltavan.ikohsnetbot.configs.IntentKeys;
import com.soltavan.ikohsnetbot.view.QwSwitchBtn;

import app.core.base.util.Preferences;

class NotifyAcceptListener implements QwSwitchBtn.OnCheckedChangeListener {

    final NotifyActivity activity;

    NotifyAcceptListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(QwSwitchBtn qwSwitchBtn, boolean state) {
        IntentKeys.NOTIFY_ACCEPT = state;
        Preferences.getInstance().putBoolean2("notify_accept", state);
    }
}
