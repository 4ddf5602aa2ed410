/*
 * Shows three notification switches whose starting states come from static IntentKeys flags, and
 * gives each switch its own change listener.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.configs.IntentKeys;
import com.soltavan.ikohsnetbot.view.QwSwitchBtn;

public class NotifyActivity extends BaseActivity {

    private QwSwitchBtn acceptSwitch, soundSwitch, vibrateSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.a_notify;
    }

    /**
     * Looks up the switches. initViews and initData dereference these fields, so this must run
     * before them.
     */
    @Override
    protected void bindEvents() {
        acceptSwitch = (QwSwitchBtn) findViewById(R.id.notify_btn_accept);
        soundSwitch = (QwSwitchBtn) findViewById(R.id.notify_btn_sound);
        vibrateSwitch = (QwSwitchBtn) findViewById(R.id.notify_btn_vibrate);
    }

    /**
     * Accept, sound and vibrate each get a separate listener instance bound to this activity.
     */
    @Override
    protected void initViews() {
        acceptSwitch.setOnCheckedChangeListener(new NotifyAcceptListener(this));
        soundSwitch.setOnCheckedChangeListener(new NotifySoundSwitchListener(this));
        vibrateSwitch.setOnCheckedChangeListener(new NotifyVibrateSwitchListener(this));
    }

    /**
     * Switch positions mirror the in-memory flags, not the stored preferences directly.
     */
    @Override
    protected void initData() {
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_notify);
        acceptSwitch.setChecked(IntentKeys.NOTIFY_ACCEPT);
        soundSwitch.setChecked(IntentKeys.NOTIFY_SOUND);
        vibrateSwitch.setChecked(IntentKeys.NOTIFY_VIBRATE);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }
}
