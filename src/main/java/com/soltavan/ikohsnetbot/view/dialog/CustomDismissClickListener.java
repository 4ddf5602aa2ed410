/*
 * Closes the CustomProgressDialog it holds when its view is clicked, and has no other effect.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class CustomDismissClickListener implements View.OnClickListener {
	final CustomProgressDialog dialog;
	CustomDismissClickListener(CustomProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
