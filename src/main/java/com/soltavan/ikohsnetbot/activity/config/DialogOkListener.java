/*
 * Handles OK in the cancel dialog. It stops the SmartConfig path, opens MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which closes the screens above it when it is already in the task, and
 * clears CloseActivity.backPressed.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.content.Intent;
import android.view.View;

import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.activity.MainActivity;

class DialogOkListener implements View.OnClickListener {
    final ConfigActivity activity;

    DialogOkListener(ConfigActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.configurer.stop();
        activity.startActivity(new Intent(activity.activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        CloseActivity.backPressed = false;
    }
}
