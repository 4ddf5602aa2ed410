/*
 * Switch listener for the notification vibration setting: each change sets the static
 * IntentKeys.NOTIFY_VIBRATE flag and stores the same value under "notify_vibrate" through
 * AppPrefs.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import com.soltavan.ikohsnetbot.configs.IntentKeys;
import com.soltavan.ikohsnetbot.view.QwSwitchBtn;

import app.util.AppPrefs;

class NotifyVibrateSwitchListener implements QwSwitchBtn.OnCheckedChangeListener {

    final NotifyActivity activity;

    NotifyVibrateSwitchListener(NotifyActivity outer) {
        activity = outer;
    }

    @Override
    public void onCheckedChanged(QwSwitchBtn view, boolean isChecked) {
        // Both are written together so the in-memory flag and the stored preference agree after
        // every toggle.
        IntentKeys.NOTIFY_VIBRATE = isChecked;
        AppPrefs.getInstance().putBoolean("notify_vibrate", isChecked);
    }

}
