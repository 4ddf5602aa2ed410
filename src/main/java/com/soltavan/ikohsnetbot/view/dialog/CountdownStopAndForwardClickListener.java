/*
 * Removes any queued countdown tick (code 3) before forwarding the click, so the countdown stops.
 * The wrapped listener must be non-null.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class CountdownStopAndForwardClickListener implements View.OnClickListener {
	final WifiCountdownDialog dialog;
	final View.OnClickListener listener;
	CountdownStopAndForwardClickListener(WifiCountdownDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.handler.removeMessages(3);
		listener.onClick(v);
	}
}
