/*
 * On OK, runs SortUtils.sortIntegers over the picker's selectedDays, hands that list to
 * onDaysConfirmed, then dismisses.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

import app.util.SortUtils;

class DayPickerOkClickListener implements View.OnClickListener {
	final DayPickerDialog dialog;
	DayPickerOkClickListener(DayPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SortUtils.sortIntegers(dialog.selectedDays);
		dialog.listener.onDaysConfirmed(dialog.selectedDays);
		dialog.dismiss();
	}
}
