/*
 * Runs WifiCountdownDialog's one-second tick: each code-3 message either lowers secondsLeft,
 * redraws the text and queues the next tick, or, at zero, clicks the left button.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.soltavan.ikohsnetbot.R;

class CountdownHandlerCallback implements Handler.Callback {
    final WifiCountdownDialog dialog;
    CountdownHandlerCallback(WifiCountdownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 3) {
            if (dialog.secondsLeft > 0) {
                --dialog.secondsLeft;
                dialog.messageView.setText(Html.fromHtml(dialog.context.getString(R.string.dialog_wifi_wait, dialog.secondsLeft)));
                dialog.handler.sendEmptyMessageDelayed(3, 1000);
            } else {
                dialog.leftButton.performClick();
            }
        }
        // Returning true marks every message as handled, including codes other than 3.
        return true;
    }
}
