/*
 * Handles a click on a phone row. It flips the phone's check flag between 0 and 1 and reports the
 * new state to the owning adapter's listener. It then refreshes the adapter so getView redraws the
 * check box from the flag.
 */
package app.adapter;

import android.view.View;

import com.soltavan.ikohsnetbot.model.Phone;

/**
 * Toggles the checked state of a phone entry and notifies the listener.
 */
class CheckClickListener implements View.OnClickListener {
    final Phone phone;
    final PhoneAdapter owner;

    CheckClickListener(PhoneAdapter phoneAdapter, Phone phone) {
        this.owner = phoneAdapter;
        this.phone = phone;
    }

    public void onClick(View view) {
        if (this.phone.getmIsChecked() == 0) {
            this.phone.setmIsChecked(1);
            this.owner.listener.onCheckChanged(true, this.phone);
        } else {
            this.phone.setmIsChecked(0);
            this.owner.listener.onCheckChanged(false, this.phone);
        }
        this.owner.notifyDataSetChanged();
    }
}
