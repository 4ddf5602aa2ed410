/*
 * On confirm, sends the dialog's selectedValue and the current item indexes of its hourWheel and
 * minuteWheel to its listener, then dismisses.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

class PickerConfirmClickListener implements View.OnClickListener {
	final BespokeSocketTimeDialog dialog;
	PickerConfirmClickListener(BespokeSocketTimeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onTimeSelected(dialog.selectedValue, dialog.hourWheel.getCurrentItem(), dialog.minuteWheel.getCurrentItem());
		dialog.dismiss();
	}
}
