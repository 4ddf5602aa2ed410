/*
 * Confirm button of the write-Wi-Fi screen. It posts the entered text and the Wi-Fi type on the
 * default EventBus as event 2020, goes back to DeployActivity or DeployWifiActivity depending on
 * the static source name, and finishes this screen. After that it posts a MessageShowRunnable
 * carrying the text to the main thread.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soltavan.ikohsnetbot.model.ChatEventBean;

import app.thread.MainThread2;
import de.greenrobot.event.EventBus;

class WriteWifiConfirmListener implements View.OnClickListener {
    final DeployWriteWifiActivity activity;

    WriteWifiConfirmListener(DeployWriteWifiActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Although the field is named phoneEdit, its text is sent as the password under the
        // intent_str key.
        String psw = activity.phoneEdit.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_type", activity.wifiType);
        bundle.putString("intent_str", psw);
        EventBus.getDefault().post(new ChatEventBean(2020, bundle));

        // If sourceActivityName equals DeployActivity's simple name, the user returns there; any
        // other value goes to DeployWifiActivity. CLEAR_TOP brings an instance already on the back
        // stack to the front and closes the screens above it.
        if (DeployWriteWifiActivity.sourceActivityName.equals(DeployActivity.class.getSimpleName())) {
            activity.startActivity(new Intent(activity.activity, DeployActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            activity.startActivity(new Intent(activity.activity, DeployWifiActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

        activity.finish();

        // The runnable is posted after finish has been requested and receives both this listener
        // and the password.
        MainThread2.getInstance().post(new MessageShowRunnable(this, psw));

    }
}
