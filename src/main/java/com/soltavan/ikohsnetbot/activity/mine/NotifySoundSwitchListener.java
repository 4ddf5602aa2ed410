/*
 * Switch listener for the notification sound setting: each change sets the static
 * IntentKeys.NOTIFY_SOUND flag and stores the same value under "notify_sound" through AppPrefs.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import com.soltavan.ikohsnetbot.configs.IntentKeys;
import com.soltavan.ikohsnetbot.view.QwSwitchBtn;

import app.util.AppPrefs;

class NotifySoundSwitchListener implements QwSwitchBtn.OnCheckedChangeListener {

    final NotifyActivity activity;

    NotifySoundSwitchListener(NotifyActivity outer) {
        activity = outer;
    }

    @Override
    public void onCheckedChanged(QwSwitchBtn view, boolean isChecked) {
        // Both are written together so the in-memory flag and the stored preference agree after
        // every toggle.
        IntentKeys.NOTIFY_SOUND = isChecked;
        AppPrefs.getInstance().putBoolean("notify_sound", isChecked);
    }

}
