/*
 * On back, runs SortUtils.sortIntegers over the picker's selectedDays, passes that same list to
 * onDaysCanceled, then dismisses. Toggles made in the picker stay in the list.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;

import app.util.SortUtils;

class DayPickerBackClickListener implements View.OnClickListener {
	final DayPickerDialog dialog;
	DayPickerBackClickListener(DayPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		SortUtils.sortIntegers(dialog.selectedDays);
		dialog.listener.onDaysCanceled(dialog.selectedDays);
		dialog.dismiss();
	}
}
