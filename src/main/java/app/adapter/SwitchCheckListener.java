package app.adapter;

import com.soltavan.ikohsnetbot.view.QwSwitchBtn;

/**
 * Switch toggle handler that AppointmentAdapter creates for each row on every bind. It forwards
 * the switch, its new state and the position captured at bind time to the adapter's
 * OnSwitchChangeListener, and does nothing when no listener was given.
 */
class SwitchCheckListener implements QwSwitchBtn.OnCheckedChangeListener {
    final AppointmentAdapter owner;

    final int position;

    SwitchCheckListener(AppointmentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(QwSwitchBtn btn, boolean status) {
        if (null != owner.listener) {
            owner.listener.onSwitchChanged(position, status, btn);
        }
    }
}
