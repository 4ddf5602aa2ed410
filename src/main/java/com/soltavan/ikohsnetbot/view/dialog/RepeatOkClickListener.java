/*
 * Reports the repeat dialog's current selectedDays and selectionType to its listener, then closes
 * the dialog.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class RepeatOkClickListener implements View.OnClickListener {
	final RepeatDialog dialog;
	RepeatOkClickListener(RepeatDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onRepeatSelected(dialog.selectedDays, dialog.selectionType);
		dialog.dismiss();
	}
}
