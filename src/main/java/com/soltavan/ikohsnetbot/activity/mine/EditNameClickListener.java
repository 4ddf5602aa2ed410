/*
 * Forwards a tap on the save control to EditNameActivity.saveName; the listener holds nothing but
 * the activity reference.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.view.View;

class EditNameClickListener implements View.OnClickListener {

    final EditNameActivity activity;

    EditNameClickListener(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveName();
    }
}
