/*
 * Dismisses the CustomProgressDialog before running the optional wrapped listener, so the listener
 * runs with the dialog already dismissed.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class DismissThenForwardClickListener implements View.OnClickListener {
	final CustomProgressDialog dialog;
	final View.OnClickListener listener;
	DismissThenForwardClickListener(CustomProgressDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
